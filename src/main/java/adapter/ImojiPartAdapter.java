/*
 * A grid adapter that shows one image per drawable resource ID in the array given to the
 * constructor, inflating each cell once and then reusing it through a ViewHolder. Items whose
 * index is greater than defaultFree show a lock overlay.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obnoto.avatarmaker.R;

public class ImojiPartAdapter extends BaseAdapter {

	Context context;
	int[] arraydata;
	/**
	 * Free-item limit, shared by every instance because it is static; with 500, indexes 0 through
	 * 500 are unlocked and 501 onward show the lock.
	 */
	public  static  int defaultFree=500;
	

	public int  selectedPosition = -1;


	public ImojiPartAdapter(Context context, int[] data) {

		this.context = context;
		this.arraydata = data;

	}

	@Override
	public int getCount() {
		return arraydata.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewgroup) {
		ViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A recycled cell already holds its ViewHolder in its tag, so the findViewById lookups run
		// only when a new cell is inflated.
		if (view == null) {

			holder = new ViewHolder();

			view = inflater.inflate(R.layout.grid_single, viewgroup, false);

			holder.imageView = view.findViewById(R.id.grid_image);
			holder.lockedImageView = view.findViewById(R.id.lockedImageView);
			view.setTag(holder);

		} else {

			holder = (ViewHolder) view.getTag();

		}
		Log.e("",arraydata[i]+"");
		// Both the image and the lock visibility are set on every call, so a reused cell never
		// keeps the state of the item it showed before.
		holder.imageView.setImageResource(arraydata[i]);
		
		// items past the free range show a lock overlay
		if (defaultFree<i){
			holder.lockedImageView.setVisibility(View.VISIBLE);
		}else {
			holder.lockedImageView.setVisibility(View.GONE);
		}


		

		return view;

	}

	private class ViewHolder {
		ImageView imageView;
		ImageView lockedImageView;
	}

}
