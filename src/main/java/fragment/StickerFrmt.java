package fragment;

import android.support.v4.app.Fragment;

import adapter.StickerAdapter;

import java.util.ArrayList;

/**
 * Holds the sticker grid adapters that StickerActivity refreshes once stickers are unlocked.
 */
public class StickerFrmt extends Fragment {
    public static ArrayList<StickerAdapter> arrayStickerAdapter = new ArrayList<>();
}
