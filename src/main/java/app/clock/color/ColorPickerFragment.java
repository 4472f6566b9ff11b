/*
 * Shows a set of preset color swatches plus a custom entry for one preference key, and records the
 * user's choice. inflateBinding builds the binding from the layout. setupViews then collects the
 * rows, selection marks and swatch images into three lists in the same order, reads the stored
 * color for the key, and marks the matching row, or the custom row when nothing matches. onClick
 * passes the clicked view to swatch binders, then either saves the tapped row's label under the
 * key or opens a ChoiceDialog whose picker reports to colorListener. setupViews must run before
 * onClick, since onClick relies on prefsManager and the lists it fills.
 */
package app.clock.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.fd.clock.R;
import com.skydoves.colorpickerview.ColorPickerView;

import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import base.BaseFragment;
import androidx.viewbinding.ViewBinding;
import databinding.ColorLayoutBinding;
import app.clock.ui.ChoiceDialog;
import storage.PrefsManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class ColorPickerFragment extends BaseFragment<ColorLayoutBinding> implements View.OnClickListener
{
    /**
     * Handed unchanged to the custom dialog's color picker on each custom tap; this class only
     * reads it and never assigns it.
     */
    public ColorEnvelopeListener colorListener;
    public PrefsManager prefsManager;
    /**
     * Row layouts in the order black, white, blue, green, yellow, red, custom; selectIcons and
     * colorImages use the same order, so index i in each list belongs to one color.
     */
    public final ArrayList colorSetViews = new ArrayList();
    public final ArrayList selectIcons = new ArrayList();
    public final ArrayList colorImages = new ArrayList();
    /**
     * Stays true until setupViews finds a row whose label equals the stored color; if it is still
     * true after the loop, the custom row is marked.
     */
    public boolean noColorMatched = true;
    /**
     * Preference key this picker reads in setupViews and writes in onClick, such as
     * count_down_font_color.
     */
    public final String prefKey;

    public ColorPickerFragment(String key)
    {
        prefKey = key;
    }

    /**
     * Maps a color name to its swatch drawable; any name not listed, including custom and any hex
     * string, falls back to the custom drawable. Only the image is set here, and the selection
     * mark is left to the caller.
     */
    public static void setColorImage(ImageView image, String colorName)
    {
        switch (colorName)
        {
        case "yellow":
            image.setImageResource(R.drawable.yellow_bt);
            return;

        case "red":
            image.setImageResource(R.drawable.red_bg);
            return;

        case "blue":
            image.setImageResource(R.drawable.blue_bg);
            return;

        case "black":
            image.setImageResource(R.drawable.black_bg);
            return;

        case "green":
            image.setImageResource(R.drawable.green_bg);
            return;

        case "white":
            image.setImageResource(R.drawable.white_bg);
            return;

        default:
            image.setImageResource(R.drawable.custom);
            return;
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup parent)
    {
        // attachToRoot is false, so the inflated view is returned without being added to parent.
        View view = inflater.inflate(R.layout.fragment_color_layout, parent, false);
        // Holds the ID of the lookup in progress, so after a failed lookup the code below the
        // block can name exactly which view was missing.
        int id;
        // Any break leaves this labeled block and skips the return, reaching the throw below.
        missingId:
        {
            id = R.id.imageBlack;
            ImageView imageBlack = ViewBindings.findChildViewById(view, id);
            if (imageBlack == null)
            {
                break missingId;
            }
            id = R.id.imageBlue;
            ImageView imageBlue = ViewBindings.findChildViewById(view, id);
            if (imageBlue == null)
            {
                break missingId;
            }
            id = R.id.imageCustom;
            ImageView imageCustom = ViewBindings.findChildViewById(view, id);
            if (imageCustom == null)
            {
                break missingId;
            }
            id = R.id.imageGreen;
            ImageView imageGreen = ViewBindings.findChildViewById(view, id);
            if (imageGreen == null)
            {
                break missingId;
            }
            id = R.id.imageRed;
            ImageView imageRed = ViewBindings.findChildViewById(view, id);
            if (imageRed == null)
            {
                break missingId;
            }
            id = R.id.imageWhite;
            ImageView imageWhite = ViewBindings.findChildViewById(view, id);
            if (imageWhite == null)
            {
                break missingId;
            }
            id = R.id.imageYellow;
            ImageView imageYellow = ViewBindings.findChildViewById(view, id);
            if (imageYellow == null)
            {
                break missingId;
            }
            id = R.id.selectBlack;
            ImageView selectBlack = ViewBindings.findChildViewById(view, id);
            if (selectBlack == null)
            {
                break missingId;
            }
            id = R.id.selectBlue;
            ImageView selectBlue = ViewBindings.findChildViewById(view, id);
            if (selectBlue == null)
            {
                break missingId;
            }
            id = R.id.selectCustom;
            ImageView selectCustom = ViewBindings.findChildViewById(view, id);
            if (selectCustom == null)
            {
                break missingId;
            }
            id = R.id.selectGreen;
            ImageView selectGreen = ViewBindings.findChildViewById(view, id);
            if (selectGreen == null)
            {
                break missingId;
            }
            id = R.id.selectRed;
            ImageView selectRed = ViewBindings.findChildViewById(view, id);
            if (selectRed == null)
            {
                break missingId;
            }
            id = R.id.selectWhite;
            ImageView selectWhite = ViewBindings.findChildViewById(view, id);
            if (selectWhite == null)
            {
                break missingId;
            }
            id = R.id.selectYellow;
            ImageView selectYellow = ViewBindings.findChildViewById(view, id);
            if (selectYellow == null)
            {
                break missingId;
            }
            id = R.id.setBlack;
            RelativeLayout setBlack = ViewBindings.findChildViewById(view, id);
            if (setBlack == null)
            {
                break missingId;
            }
            id = R.id.setBlue;
            RelativeLayout setBlue = ViewBindings.findChildViewById(view, id);
            if (setBlue == null)
            {
                break missingId;
            }
            id = R.id.setCustom;
            RelativeLayout setCustom = ViewBindings.findChildViewById(view, id);
            if (setCustom == null)
            {
                break missingId;
            }
            id = R.id.setGreen;
            RelativeLayout setGreen = ViewBindings.findChildViewById(view, id);
            if (setGreen == null)
            {
                break missingId;
            }
            id = R.id.setRed;
            RelativeLayout setRed = ViewBindings.findChildViewById(view, id);
            if (setRed == null)
            {
                break missingId;
            }
            id = R.id.setWhite;
            RelativeLayout setWhite = ViewBindings.findChildViewById(view, id);
            if (setWhite == null)
            {
                break missingId;
            }
            id = R.id.setYellow;
            RelativeLayout setYellow = ViewBindings.findChildViewById(view, id);
            if (setYellow == null)
            {
                break missingId;
            }
            // Reached only when all 21 lookups succeeded; the root is cast to LinearLayout, so the
            // layout's root view must be one.
            return new ColorLayoutBinding((LinearLayout) view, imageBlack, imageBlue, imageCustom, imageGreen,
                    imageRed, imageWhite, imageYellow, selectBlack, selectBlue, selectCustom, selectGreen,
                    selectRed, selectWhite, selectYellow, setBlack, setBlue, setCustom, setGreen, setRed,
                    setWhite, setYellow);
        }
        // For example, a missing selectRed gives a message ending in a name of the form
        // package:id/selectRed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews()
    {
        // Fetched on every setupViews call; onClick relies on it having been set here.
        prefsManager = PrefsManager.getInstance(requireContext().getApplicationContext());
        // A rebuilt view starts the lists and the match afresh.
        colorSetViews.clear();
        selectIcons.clear();
        colorImages.clear();
        noColorMatched = true;
        // This order must match selectIcons and colorImages below, because the same index in each
        // list stands for the same color.
        colorSetViews.add(binding.setBlack);
        colorSetViews.add(binding.setWhite);
        colorSetViews.add(binding.setBlue);
        colorSetViews.add(binding.setGreen);
        colorSetViews.add(binding.setYellow);
        colorSetViews.add(binding.setRed);
        colorSetViews.add(binding.setCustom);
        // All seven rows share this fragment as their click handler, so onClick tells them apart
        // only by the view passed in.
        binding.setBlack.setOnClickListener(this);
        binding.setWhite.setOnClickListener(this);
        binding.setBlue.setOnClickListener(this);
        binding.setGreen.setOnClickListener(this);
        binding.setYellow.setOnClickListener(this);
        binding.setRed.setOnClickListener(this);
        binding.setCustom.setOnClickListener(this);
        selectIcons.add(binding.selectBlack);
        selectIcons.add(binding.selectWhite);
        selectIcons.add(binding.selectBlue);
        selectIcons.add(binding.selectGreen);
        selectIcons.add(binding.selectYellow);
        selectIcons.add(binding.selectRed);
        selectIcons.add(binding.selectCustom);
        colorImages.add(binding.imageBlack);
        colorImages.add(binding.imageWhite);
        colorImages.add(binding.imageBlue);
        colorImages.add(binding.imageGreen);
        colorImages.add(binding.imageYellow);
        colorImages.add(binding.imageRed);
        colorImages.add(binding.imageCustom);
        // Known color keys read their stored value; any other key falls back to white
        String color;
        // Only float_bg_color starts from a stored value here. Every other key first takes #ffffff
        // and may be replaced below; for clock_font_color with nothing stored, #ffffff is set
        // first and then replaced by the default black.
        if ("float_bg_color".equals(prefKey))
        {
            color = prefsManager.preferences.getString(prefKey, "black");
        }
        else
        {
            color = "#ffffff";
        }
        // These are separate ifs, not else-ifs; the keys differ, so at most one of them matches
        // prefKey.
        if ("float_font_color".equals(prefKey))
        {
            color = prefsManager.preferences.getString(prefKey, "white");
        }
        if ("float_million_second_color".equals(prefKey))
        {
            color = prefsManager.preferences.getString(prefKey, "white");
        }
        if ("clock_font_color".equals(prefKey))
        {
            color = prefsManager.preferences.getString(prefKey, "black");
        }
        if ("clock_million_second_color".equals(prefKey))
        {
            color = prefsManager.preferences.getString(prefKey, "black");
        }
        if ("count_down_font_color".equals(prefKey))
        {
            color = prefsManager.preferences.getString(prefKey, "black");
        }
        if ("count_down_million_second_color".equals(prefKey))
        {
            color = prefsManager.preferences.getString(prefKey, "black");
        }
        // Each color row holds its color name, its swatch image and its selected mark
        Iterator iterator = colorSetViews.iterator();
        // The first row whose label text, child 0, equals the stored value wins, and the loop
        // stops there.
        while (iterator.hasNext())
        {
            ViewGroup group = (RelativeLayout) iterator.next();
            if (((TextView) group.getChildAt(0)).getText().toString().equals(color))
            {
                // Child 1 is the swatch and child 2 the selection mark, so the row layout must
                // keep this child order.
                setColorImage((ImageView) group.getChildAt(1), color);
                group.getChildAt(2).setVisibility(View.VISIBLE);
                noColorMatched = false;
                break;
            }
        }

        // With no match, for example when the stored value is a hex code that no row label equals,
        // the custom swatch and its mark are shown instead.
        if (noColorMatched)
        {
            setColorImage(binding.imageCustom, "custom");
            binding.selectCustom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View view)
    {
        // Each selection mark, then each swatch image, is handed to a ColorSwatchBinder built from
        // the clicked view before anything is saved; the second binder also receives this
        // fragment.
        selectIcons.forEach(new ColorSwatchBinder(view));
        colorImages.forEach(new ColorSwatchBinder(this, view));
        // Preset rows save their label text as the color value, the same text setupViews compares
        // against, so reopening the picker marks the same row.
        if (view != binding.setCustom)
        {
            TextView label = (TextView) ((RelativeLayout) view).getChildAt(0);
            prefsManager.save(prefKey, label.getText().toString());
            return;
        }
        // The custom row saves nothing here; a value is stored only if colorListener stores one
        // when the picker reports a color.
        ChoiceDialog dialog = new ChoiceDialog(requireContext(), 0);
        ((ColorPickerView) dialog.picker).setColorListener(colorListener);
        dialog.show();
    }
}
