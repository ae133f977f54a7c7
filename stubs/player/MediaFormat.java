// Stand-in for ExoPlayer's Format.
package player;

public class MediaFormat {
}
