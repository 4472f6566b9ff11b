/*
 * Lets the user pick a clock face, a countdown face and a float-window type by tapping preview
 * views laid out in fragment_widget. initViews binds fifteen views to StyleClickListener
 * instances, and each of them calls back into one of the three handlers here. Each handler
 * compares the tapped view by identity against the binding fields and writes the matching number
 * to PrefsManager. The two clock handlers also push that number into the activity-scoped
 * ClockViewModel, while the float handler rebuilds the float window's content instead. Every
 * handler ends with a short toast, whether or not the view matched.
 */
package app.buylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fd.clock.R;

import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.clock.AppState;
import app.load.ClickAction;
import floatwindow.FloatWindow;
import base.BaseFragment;
import databinding.WidgetBinding;
import storage.PrefsManager;
import viewmodel.ClockViewModel;


public class WidgetFragment extends BaseFragment<WidgetBinding> {
    /**
     * Obtained from ViewModelProvider with the activity as owner, so every fragment of that
     * activity that asks the same way shares one instance.
     */
    public ClockViewModel viewModel;
    /**
     * Store the chosen style numbers are written to. It is set in initViews, so no handler may run
     * before that.
     */
    public PrefsManager prefs;

    public WidgetFragment() {
    }

    @Override
    public final ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup parent) {
        // Looks up each child in a fixed order and keeps the ID being tried in id, so a failure
        // reports the first missing view by resource name. clockStyle5 and countDownStyle6 must
        // exist but are not handed to WidgetBinding. The root is cast to ScrollView, so the
        // layout's root must be one.
        View view = inflater.inflate(R.layout.fragment_widget, parent, false);
        int id = R.id.clockStyle0;
        ImageView clockStyle0 = ViewBindings.findChildViewById(view, id);
        if (clockStyle0 != null) {
            id = R.id.clockStyle1;
            ImageView clockStyle1 = ViewBindings.findChildViewById(view, id);
            if (clockStyle1 != null) {
                id = R.id.clockStyle2;
                ImageView clockStyle2 = ViewBindings.findChildViewById(view, id);
                if (clockStyle2 != null) {
                    id = R.id.clockStyle3;
                    ImageView clockStyle3 = ViewBindings.findChildViewById(view, id);
                    if (clockStyle3 != null) {
                        id = R.id.clockStyle4;
                        ImageView clockStyle4 = ViewBindings.findChildViewById(view, id);
                        if (clockStyle4 != null) {
                            id = R.id.clockStyle5;
                            if (ViewBindings.findChildViewById(view, id) != null) {
                                id = R.id.countDownStyle0;
                                ImageView countDownStyle0 = ViewBindings.findChildViewById(view, id);
                                if (countDownStyle0 != null) {
                                    id = R.id.countDownStyle1;
                                    ImageView countDownStyle1 = ViewBindings.findChildViewById(view, id);
                                    if (countDownStyle1 != null) {
                                        id = R.id.countDownStyle2;
                                        ImageView countDownStyle2 = ViewBindings.findChildViewById(view, id);
                                        if (countDownStyle2 != null) {
                                            id = R.id.countDownStyle3;
                                            ImageView countDownStyle3 = ViewBindings.findChildViewById(view, id);
                                            if (countDownStyle3 != null) {
                                                id = R.id.countDownStyle4;
                                                ImageView countDownStyle4 = ViewBindings.findChildViewById(view, id);
                                                if (countDownStyle4 != null) {
                                                    id = R.id.countDownStyle6;
                                                    if (ViewBindings.findChildViewById(view, id) != null) {
                                                        id = R.id.setFloatStyle1;
                                                        TextView setFloatStyle1 = ViewBindings.findChildViewById(view, id);
                                                        if (setFloatStyle1 != null) {
                                                            id = R.id.setFloatStyle2;
                                                            RelativeLayout setFloatStyle2 = ViewBindings.findChildViewById(view, id);
                                                            if (setFloatStyle2 != null) {
                                                                id = R.id.setFloatStyle3;
                                                                TextView setFloatStyle3 = ViewBindings.findChildViewById(view, id);
                                                                if (setFloatStyle3 != null) {
                                                                    id = R.id.setFloatStyle4;
                                                                    RelativeLayout setFloatStyle4 = ViewBindings.findChildViewById(view, id);
                                                                    if (setFloatStyle4 != null) {
                                                                        id = R.id.setFloatStyle5;
                                                                        TextView setFloatStyle5 = ViewBindings.findChildViewById(view, id);
                                                                        if (setFloatStyle5 != null) {
                                                                            return new WidgetBinding((ScrollView) view,
                                                                                    clockStyle0, clockStyle1, clockStyle2,
                                                                                    clockStyle3, clockStyle4,
                                                                                    countDownStyle0, countDownStyle1,
                                                                                    countDownStyle2, countDownStyle3,
                                                                                    countDownStyle4, setFloatStyle1,
                                                                                    setFloatStyle2, setFloatStyle3,
                                                                                    setFloatStyle4, setFloatStyle5);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; id then names the view that was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        prefs = PrefsManager.getInstance(requireContext().getApplicationContext());
        // requireActivity throws if the fragment is not attached, so initViews can only run while
        // it is attached.
        viewModel = new ViewModelProvider(requireActivity()).get(ClockViewModel.class);
        // These numbers choose the handler, not the style. 0 and 11 to 14 lead to
        // onFloatStyleClick, 1 to 5 to onClockStyleClick, and 6 to 10 to onCountDownStyleClick.
        // The handler then finds the style from the view itself.
        binding.setFloatStyle1.setOnClickListener(new StyleClickListener(this, 0));
        binding.setFloatStyle2.setOnClickListener(new StyleClickListener(this, 11));
        binding.setFloatStyle3.setOnClickListener(new StyleClickListener(this, 12));
        binding.setFloatStyle4.setOnClickListener(new StyleClickListener(this, 13));
        binding.setFloatStyle5.setOnClickListener(new StyleClickListener(this, 14));
        binding.clockStyle0.setOnClickListener(new StyleClickListener(this, 1));
        binding.clockStyle1.setOnClickListener(new StyleClickListener(this, 2));
        binding.clockStyle2.setOnClickListener(new StyleClickListener(this, 3));
        binding.clockStyle3.setOnClickListener(new StyleClickListener(this, 4));
        binding.clockStyle4.setOnClickListener(new StyleClickListener(this, 5));
        binding.countDownStyle0.setOnClickListener(new StyleClickListener(this, 6));
        binding.countDownStyle1.setOnClickListener(new StyleClickListener(this, 7));
        binding.countDownStyle2.setOnClickListener(new StyleClickListener(this, 8));
        binding.countDownStyle3.setOnClickListener(new StyleClickListener(this, 9));
        binding.countDownStyle4.setOnClickListener(new StyleClickListener(this, 10));
    }

    /**
     * Stores one number both in prefs under clock_style_key and in the ViewModel's clock-style
     * value. The numbers do not follow view order: clockStyle2 stores 3 and clockStyle3 stores 2,
     * while clockStyle0, clockStyle1 and clockStyle4 store 0, 1 and 4. For example, a tap on
     * clockStyle3 writes 2 to both places.
     */
    public final void onClockStyleClick(View view) {
        if (view == binding.clockStyle0) {
            prefs.putInt("clock_style_key", 0);
            viewModel.getClockStyle().setValue(0);
        }
        // This chain is separate from the clockStyle0 check above. Each field holds a different
        // view, so at most one branch writes. A view matching none of them writes nothing but
        // still reaches the toast.
        if (view == binding.clockStyle1) {
            prefs.putInt("clock_style_key", 1);
            viewModel.getClockStyle().setValue(1);
        } else if (view == binding.clockStyle2) {
            prefs.putInt("clock_style_key", 3);
            viewModel.getClockStyle().setValue(3);
        } else if (view == binding.clockStyle3) {
            prefs.putInt("clock_style_key", 2);
            viewModel.getClockStyle().setValue(2);
        } else if (view == binding.clockStyle4) {
            prefs.putInt("clock_style_key", 4);
            viewModel.getClockStyle().setValue(4);
        }
        Toast.makeText(requireContext(), "修改成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Follows the clock handler's pattern under countdown_clock_style_key, but here the numbers
     * follow the views directly: countDownStyleN stores N for N from 0 to 4 in both prefs and the
     * ViewModel.
     */
    public final void onCountDownStyleClick(View view) {
        if (view == binding.countDownStyle0) {
            prefs.putInt("countdown_clock_style_key", 0);
            viewModel.getCountdownClockStyle().setValue(0);
        }
        // countDownStyle0 is checked on its own before this chain. At most one branch writes, and
        // an unmatched view still reaches the toast.
        if (view == binding.countDownStyle1) {
            prefs.putInt("countdown_clock_style_key", 1);
            viewModel.getCountdownClockStyle().setValue(1);
        } else if (view == binding.countDownStyle2) {
            prefs.putInt("countdown_clock_style_key", 2);
            viewModel.getCountdownClockStyle().setValue(2);
        } else if (view == binding.countDownStyle3) {
            prefs.putInt("countdown_clock_style_key", 3);
            viewModel.getCountdownClockStyle().setValue(3);
        } else if (view == binding.countDownStyle4) {
            prefs.putInt("countdown_clock_style_key", 4);
            viewModel.getCountdownClockStyle().setValue(4);
        }
        Toast.makeText(requireContext(), "修改成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches the float window from AppState first, then records the type as a string from "0" to
     * "4", matching setFloatStyle1 to setFloatStyle5; a tap on setFloatStyle3, for instance,
     * writes "2". Unlike the clock handlers, nothing goes to the ViewModel; the change reaches the
     * window only through the content rebuild below.
     */
    public final void onFloatStyleClick(View view) {
        FloatWindow floatWindow = AppState.getFloatClock(requireActivity());
        if (view == binding.setFloatStyle1) {
            prefs.putString("float_window_type", "0");
        }
        // Separate from the setFloatStyle1 check; since the five fields are different views, at
        // most one write happens.
        if (view == binding.setFloatStyle2) {
            prefs.putString("float_window_type", "1");
        } else if (view == binding.setFloatStyle3) {
            prefs.putString("float_window_type", "2");
        } else if (view == binding.setFloatStyle4) {
            prefs.putString("float_window_type", "3");
        } else if (view == binding.setFloatStyle5) {
            prefs.putString("float_window_type", "4");
        }
        // Runs on every call, even when the view matched none of the five, and always after the
        // preference write. Once the new content is in place, the floatCancel listener is
        // registered on the window with ClickAction(3).
        floatWindow.setContentView(AppState.floatClockContent(requireActivity()));
        floatWindow.setClickListener(R.id.floatCancel, new ClickAction(3));
        Toast.makeText(requireContext(), "修改成功", Toast.LENGTH_SHORT).show();
    }
}
