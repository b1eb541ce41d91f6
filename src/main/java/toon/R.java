package toon;

/**
 * The view ids that the toon bindings look up, as R.ToonIds: the same ids as the app's generated R.
 */
public final class R {
    private R() {
    }

    public static final class ToonIds {
        private ToonIds() {
        }

        public static final int item_img = com.valtelin.client.cartoon.profile.cn.R.id.item_img;
        public static final int toonSeek0 = com.valtelin.client.cartoon.profile.cn.R.id.toonSeek0;
        public static final int toonSeek1 = com.valtelin.client.cartoon.profile.cn.R.id.toonSeek1;
        public static final int toonSeek2 = com.valtelin.client.cartoon.profile.cn.R.id.toonSeek2;
        public static final int toonSeekReset0 = com.valtelin.client.cartoon.profile.cn.R.id.toonSeekReset0;
        public static final int toonSeekReset1 = com.valtelin.client.cartoon.profile.cn.R.id.toonSeekReset1;
        public static final int toonSeekReset2 = com.valtelin.client.cartoon.profile.cn.R.id.toonSeekReset2;
        public static final int toon_bg_mask = com.valtelin.client.cartoon.profile.cn.R.id.toon_bg_mask;
        public static final int toon_photo_bg = com.valtelin.client.cartoon.profile.cn.R.id.toon_photo_bg;
    }
}
