package app.clock.color;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

/**
 * Stores the picked color string: kind 0 under clock_font_color, any other kind under
 * clock_million_second_color. Calls with fromUser false store nothing.
 */
public final class OnColorPickedListener implements ColorEnvelopeListener
{
	public final int kind;
	public final ClockStyleFragment fragment;
	
	public OnColorPickedListener(final ClockStyleFragment fragment, final int kind)
	{
		super();
		this.kind = kind;
		this.fragment = fragment;
	}
	
	@Override
	public final void onColorSelected(final ColorEnvelope colorEnvelope, final boolean fromUser)
	{
		switch(kind) {
			case 0: {
				if (fromUser) {
					fragment.prefs.putString("clock_font_color", colorEnvelope.getHexCode());
				}
				break;
			}
			default: {
				if (fromUser) {
					fragment.prefs.putString("clock_million_second_color", colorEnvelope.getHexCode());
				}
				break;
			}
		}
	}
}
