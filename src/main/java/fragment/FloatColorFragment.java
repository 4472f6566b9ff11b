/*
 * Shows and saves the float clock's colour settings. inflateBinding inflates the page and checks
 * the switch and three picker containers before building the binding; setupViews reads the saved
 * switch state and makes three colour pickers, each tied to one preference key; onStart places
 * those pickers into their containers. onStart and the listeners depend on what setupViews
 * created.
 */
package fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fd.clock.R;

import app.clock.color.ColorPickerFragment;
import base.BaseFragment;
import databinding.ClockFloatBinding;
import storage.PrefsManager;

/**
 * Third page of FloatSettingActivity: the float clock window's colours. Background, font and
 * millisecond colour (float_bg_color, float_font_color, float_million_second_color) and whether
 * the time is drawn in one colour (follow_font_color).
 */
public class FloatColorFragment extends BaseFragment<ClockFloatBinding> {

    /**
     * Set in setupViews and read by the switch and picker listeners.
     */
    public PrefsManager prefs;

    public ColorPickerFragment bgColorPicker, fontColorPicker, millisecondColorPicker;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_clock_float, container, false);
        // id always holds the view checked last, so the exception names the first missing one:
        // with the switch and bgFragment present but fontFragment absent, the message names
        // fontFragment.
        int id = R.id.followFontColor;
        Switch followFontColor = ViewBindings.findChildViewById(view, id);
        if (followFontColor != null) {
            id = R.id.bgFragment;
            // The three containers are only checked for presence; onStart finds them again by id.
            if (ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.fontFragment;
                if (ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.millionSecondFragment;
                    if (ViewBindings.findChildViewById(view, id) != null) {
                        return new ClockFloatBinding((LinearLayout) view, followFontColor);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        prefs = PrefsManager.getInstance(requireContext().getApplicationContext());
        // An unset key reads as true.
        binding.followFontColor.setChecked(prefs.preferences.getBoolean("follow_font_color", true));
        // A Switch has already toggled itself when its click listener runs.
        binding.followFontColor.setOnClickListener(v -> prefs.putBoolean("follow_font_color", binding.followFontColor.isChecked()));
        bgColorPicker = newPicker("float_bg_color");
        fontColorPicker = newPicker("float_font_color");
        millisecondColorPicker = newPicker("float_million_second_color");
    }

    // A named colour is saved by the picker itself; a custom one (hex without '#') here.
    private ColorPickerFragment newPicker(String key) {
        ColorPickerFragment picker = new ColorPickerFragment(key);
        // Changes not made by the user are not saved here.
        picker.colorListener = (envelope, fromUser) -> {
            if (fromUser) {
                prefs.putString(key, envelope.getHexCode());
            }
        };
        return picker;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // All three pickers go into the child fragment manager in one transaction; commit
        // schedules it rather than running it at once.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.bgFragment, bgColorPicker);
        transaction.replace(R.id.fontFragment, fontColorPicker);
        transaction.replace(R.id.millionSecondFragment, millisecondColorPicker);
        transaction.commit();
    }
}
