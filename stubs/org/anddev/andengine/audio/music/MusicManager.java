/* Stand-in for AndEngine (GLES1), which no registry serves: only what this game calls, no GL. */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
