// Stand-in for GSYVideoPlayer's exo2 kernel (not served here): names the ExoPlayer kernel for PlayerFactory.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
