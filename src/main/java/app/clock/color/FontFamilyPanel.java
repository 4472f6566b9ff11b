/*
 * Shows five font choices and keeps the chosen one in preferences under a family key and a style
 * key supplied by the owner, so each screen can keep its own font. setupViews marks the stored
 * choice as selected and gives each item a FontItemClickListener. A click reaches selectFontItem,
 * which stores that item's font file and style, reloads typeface through typefaceOf and reports it
 * to the listener. typefaceOf turns the two stored strings into a Typeface loaded from the app's
 * assets.
 */
package app.clock.color;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fd.clock.R;

import java.util.ArrayList;

import base.BaseFragment;
import databinding.FontFamilyBinding;
import storage.PrefsManager;

public final class FontFamilyPanel extends BaseFragment<FontFamilyBinding> {

    /**
     * typeface stays null until setupViews or selectFontItem calls loadTypeface, so readers such
     * as refreshPreview check it for null.
     */
    public Typeface typeface;

    /**
     * Holds the five items in the order of the indexes that selectFontItem maps to font files. The
     * list is a raw type, so each get is cast to RelativeLayout.
     */
    public final ArrayList fontItems = new ArrayList();

    public FontFamilyListener listener;

    public PrefsManager prefs;

    /**
     * These are the preference keys for the asset file name and for the style code "0", "1" or
     * "2".
     */
    public final String fontFamilyKey, fontStyleKey;

    public FontFamilyPanel(String familyKey, String styleKey) {
        fontFamilyKey = familyKey;
        fontStyleKey = styleKey;
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_font_family, container, false);
        // id of the view looked up last, reported when it is missing
        int id = R.id.fontStyle1;
        missing:
        {
            RelativeLayout fontStyle1 = ViewBindings.findChildViewById(view, id);
            if (fontStyle1 == null) {
                break missing;
            }
            id = R.id.fontStyle2;
            RelativeLayout fontStyle2 = ViewBindings.findChildViewById(view, id);
            if (fontStyle2 == null) {
                break missing;
            }
            id = R.id.fontStyle3;
            RelativeLayout fontStyle3 = ViewBindings.findChildViewById(view, id);
            if (fontStyle3 == null) {
                break missing;
            }
            id = R.id.fontStyle4;
            RelativeLayout fontStyle4 = ViewBindings.findChildViewById(view, id);
            if (fontStyle4 == null) {
                break missing;
            }
            id = R.id.fontStyle5;
            RelativeLayout fontStyle5 = ViewBindings.findChildViewById(view, id);
            if (fontStyle5 == null) {
                break missing;
            }
            return new FontFamilyBinding((LinearLayout) view, fontStyle1, fontStyle2, fontStyle3, fontStyle4, fontStyle5);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        prefs = PrefsManager.getInstance(requireContext().getApplicationContext());
        // The list is cleared first, so running setupViews again after the view is recreated
        // neither keeps stale views nor grows the list past five.
        fontItems.clear();
        fontItems.add(binding.fontStyle1);
        fontItems.add(binding.fontStyle2);
        fontItems.add(binding.fontStyle3);
        fontItems.add(binding.fontStyle4);
        fontItems.add(binding.fontStyle5);
        // dinot_black.ttf with style 0, 1 or 2 selects items 1 to 3, digital.ttf selects item 4
        // and ds_diglt.TTF selects item 5. Any other combination selects nothing. Matching is
        // exact, case included, against the strings selectFontItem writes.
        final String fontFile = prefs.preferences.getString(fontFamilyKey, "dinot_black.ttf");
        switch (fontFile) {
            case "dinot_black.ttf":
                if (prefs.preferences.getString(fontStyleKey, "0").equals("0")) {
                    binding.fontStyle1.setSelected(true);
                } else if (prefs.preferences.getString(fontStyleKey, "0").equals("1")) {
                    binding.fontStyle2.setSelected(true);
                } else if (prefs.preferences.getString(fontStyleKey, "0").equals("2")) {
                    binding.fontStyle3.setSelected(true);
                }
                break;
            case "ds_diglt.TTF":
                binding.fontStyle5.setSelected(true);
                break;
            case "digital.ttf":
                binding.fontStyle4.setSelected(true);
                break;
        }
        // The index passed here matches the item's position in fontItems.
        binding.fontStyle1.setOnClickListener(new FontItemClickListener(this, 0));
        binding.fontStyle2.setOnClickListener(new FontItemClickListener(this, 1));
        binding.fontStyle3.setOnClickListener(new FontItemClickListener(this, 2));
        binding.fontStyle4.setOnClickListener(new FontItemClickListener(this, 3));
        binding.fontStyle5.setOnClickListener(new FontItemClickListener(this, 4));
        // The font is loaded last, so typeface reflects the stored choice even when no item was
        // marked above.
        loadTypeface();
    }

    public final void loadTypeface() {
        typeface = typefaceOf(requireContext(), prefs, fontFamilyKey, fontStyleKey);
    }

    /** The font stored under the two keys, as the style pages and the home tab show it. */
    public static Typeface typefaceOf(Context context, PrefsManager prefs, String fontFamilyKey, String fontStyleKey) {
        // createFromAsset throws if no asset of that name exists under fonts/.
        final Typeface fontTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/" + prefs.preferences.getString(fontFamilyKey, "dinot_black.ttf"));
        final String style = prefs.preferences.getString(fontStyleKey, "0");
        // Style "1" gives italic, "2" gives bold, and anything else gives normal. For example,
        // family digital.ttf with style "0" yields fonts/digital.ttf at NORMAL.
        switch (style) {
            default:
                return Typeface.create(fontTypeface, Typeface.NORMAL);
            case "2":
                return Typeface.create(fontTypeface, Typeface.BOLD);
            case "1":
                return Typeface.create(fontTypeface, Typeface.ITALIC);
        }
    }

    /**
     * Finds the clicked view by identity in fontItems, selects it, clears the others and writes
     * both keys for its index. A view not in the list clears every item and stores nothing, yet
     * the font is still reloaded and reported.
     */
    public final void selectFontItem(final View view) {
        for (int i = 0; i < fontItems.size(); ++i) {
            final View item = (RelativeLayout) fontItems.get(i);
            if (view == item) {
                item.setSelected(true);
                switch (i) {
                    case 0: {
                        prefs.putString(fontFamilyKey, "dinot_black.ttf");
                        prefs.putString(fontStyleKey, "0");
                        break;
                    }
                    case 1: {
                        prefs.putString(fontFamilyKey, "dinot_black.ttf");
                        prefs.putString(fontStyleKey, "1");
                        break;
                    }
                    case 2: {
                        prefs.putString(fontFamilyKey, "dinot_black.ttf");
                        prefs.putString(fontStyleKey, "2");
                        break;
                    }
                    case 3: {
                        prefs.putString(fontFamilyKey, "digital.ttf");
                        prefs.putString(fontStyleKey, "0");
                        break;
                    }
                    case 4: {
                        prefs.putString(fontFamilyKey, "ds_diglt.TTF");
                        prefs.putString(fontStyleKey, "0");
                        break;
                    }
                }
            } else {
                item.setSelected(false);
            }
        }
        // typeface is read back from preferences, so it follows the keys just written.
        loadTypeface();
        // The panel also works without a listener, and then nothing is reported.
        if (listener != null) {
            listener.onFontFamilyChanged(typeface);
        }
    }

    public void setOnFontFamilySelectedListener(FontFamilyListener listener) {
        this.listener = listener;
    }

}
