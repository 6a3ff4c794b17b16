/*
 * Builds one editor tab's grid of thumbnails and hands each tap's grid position to the host
 * activity through Communicator.sendData. The thumbnail table is chosen by the host's gender and
 * by the chooser's cartoon or comic-strip style. The tab index must be set with setPosition before
 * the view is built, since it picks the row of that table; unset, it stays 0.
 */
package fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import adapter.ImojiPartAdapter;

import com.obnoto.avatarmaker.R;
import com.obnoto.cartoonavtar.ChooserActivity;
import com.obnoto.cartoonavtar.Communicator;
import com.obnoto.cartoonavtar.MaleActivity;

import helper.AppConfig;

import java.util.ArrayList;

/**
 * One editor tab: a grid of its tab's thumbnail row. A pick goes to the activity's
 * Communicator.sendData.
 */
public class FaceSwape extends Fragment {
    /**
     * Every adapter built is appended to one of these four lists, by gender and style; nothing in
     * this class removes them, so each list holds one entry per view built.
     */
    public static ArrayList<ImojiPartAdapter> arrayBoyBitstripAdapter = new ArrayList<>();
    public static ArrayList<ImojiPartAdapter> arrayBoyBitmojiAdapter = new ArrayList<>();
    public static ArrayList<ImojiPartAdapter> arrayFemaleBitstripAdapter = new ArrayList<>();
    public static ArrayList<ImojiPartAdapter> arrayFemaleBitmojiAdapter = new ArrayList<>();

    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = (GridView) inflater.inflate(R.layout.face_grid, container, false);
        // Any host other than MaleActivity gets the female tables.
        boolean boy = getActivity() instanceof MaleActivity;
        ImojiPartAdapter adapter;
        if (ChooserActivity.checkbs) {
            adapter = new ImojiPartAdapter(getActivity(), (boy ? AppConfig.THUMB_BSBOYS : AppConfig.THUMB_BSGIRLS)[position]);
            (boy ? arrayBoyBitstripAdapter : arrayFemaleBitstripAdapter).add(adapter);
        } else {
            adapter = new ImojiPartAdapter(getActivity(), (boy ? AppConfig.THUMB_BMBOYS : AppConfig.THUMB_BMGIRLS)[position]);
            (boy ? arrayBoyBitmojiAdapter : arrayFemaleBitmojiAdapter).add(adapter);
        }
        gridView.setAdapter(adapter);
        // The host activity must implement Communicator, or this cast throws ClassCastException on
        // the first tap.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pick, long id) {
                ((Communicator) getActivity()).sendData(pick);
            }
        });
        return gridView;
    }
}
