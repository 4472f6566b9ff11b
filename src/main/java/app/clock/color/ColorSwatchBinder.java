/*
 * Applies a selection state to each colour swatch ImageView passed to accept, relative to an
 * anchor view. Kind 0 shows only the swatch whose parent is the anchor and hides every other one.
 * Kind 1 redraws every swatch: the anchor's row goes through ColorPickerFragment.setColorImage,
 * and each other row gets the plain drawable for its colour.
 */
package app.clock.color;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fd.clock.R;

import java.util.function.Consumer;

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
	public final void accept(Object item)
	{
		ImageView swatch = (ImageView) item;
		switch(kind) {
			case 0: {
				if (swatch.getParent() == anchor) {
					swatch.setVisibility(View.VISIBLE);
				} else {
					swatch.setVisibility(View.GONE);
				}
				break;
			}
			default: {
				// Kind 1 expects each swatch to sit in a RelativeLayout row whose first child is a
				// TextView holding the colour name, such as red. Names outside the six known ones
				// get custom_color.
				final ViewGroup row = (RelativeLayout) swatch.getParent();
				final String colorName = ((TextView) row.getChildAt(0)).getText().toString();
				if (row == anchor) {
					ColorPickerFragment.setColorImage(swatch, colorName);
				} else {
					switch (colorName) {
						case "black": {
							swatch.setImageResource(R.drawable.black_color);
							break;
						}
						case "blue": {
							swatch.setImageResource(R.drawable.blue_color);
							break;
						}
						case "green": {
							swatch.setImageResource(R.drawable.green_color);
							break;
						}
						case "red": {
							swatch.setImageResource(R.drawable.red_color);
							break;
						}
						case "white": {
							swatch.setImageResource(R.drawable.white_color);
							break;
						}
						case "yellow": {
							swatch.setImageResource(R.drawable.yellow_color);
							break;
						}
						default: {
							swatch.setImageResource(R.drawable.custom_color);
							break;
						}
					}
				}
				break;
			}
		}
	}
}
