package app.clock.color;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fd.clock.R;

import java.util.function.Consumer;

/**
 * Applied to each swatch ImageView. Kind 0 shows only the image whose parent is anchor and hides
 * the rest. Kind 1 needs a RelativeLayout parent whose first child is a TextView holding the color
 * name. The anchored swatch is drawn by setColorImage, the others by name, and unknown names get
 * custom_color. The fragment argument is not kept.
 */
public final class ColorSwatchBinder implements Consumer
{
	public final int kind;
	public final View anchor;

	public ColorSwatchBinder(final ColorPickerFragment fragment, final View anchor)
	{
		super();
		kind = 1;
		this.anchor = anchor;
	}

	public ColorSwatchBinder(View anchor)
	{
		super();
		kind = 0;
		this.anchor = anchor;
	}

	@Override
	public final void accept(Object e)
	{
		View anchor = this.anchor;
		int kind = this.kind;
		ImageView t = (ImageView) e;
		switch(kind) {
			case 0: {
				if (t.getParent() == anchor) {
					t.setVisibility(0);
				} else {
					t.setVisibility(8);
				}
				break;
			}
			default: {
				final ViewGroup rl = (RelativeLayout) t.getParent();
				final String colorName = ((TextView) rl.getChildAt(0)).getText().toString();
				if (rl == anchor) {
					ColorPickerFragment.setColorImage(t, colorName);
				} else {
					switch (colorName) {
						case "black": {
							t.setImageResource(R.drawable.black_color);
							break;
						}
						case "blue": {
							t.setImageResource(R.drawable.blue_color);
							break;
						}
						case "green": {
							t.setImageResource(R.drawable.green_color);
							break;
						}
						case "red": {
							t.setImageResource(R.drawable.red_color);
							break;
						}
						case "white": {
							t.setImageResource(R.drawable.white_color);
							break;
						}
						case "yellow": {
							t.setImageResource(R.drawable.yellow_color);
							break;
						}
						default: {
							t.setImageResource(R.drawable.custom_color);
							break;
						}
					}
				}
				break;
			}
		}
	}
}
