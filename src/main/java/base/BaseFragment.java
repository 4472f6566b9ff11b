package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment counterpart of BaseActivity: onCreateView builds the binding, then runs the init hook
 * and returns the binding's root. Subclasses override one binding factory (createBinding,
 * onCreateBinding or inflateBinding; each hands on to the next) and one init hook (initView,
 * initViews or setupViews; likewise).
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    public T binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before the init hook, because the hook reads it.
        binding = (T) createBinding(inflater, container);
        initView();
        return binding.getRoot();
    }

    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return onCreateBinding(inflater, container);
    }

    public ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup container) {
        return inflateBinding(inflater, container);
    }

    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        throw new IllegalStateException(getClass().getName() + " supplies no binding");
    }

    public void initView() {
        initViews();
    }

    public void initViews() {
        setupViews();
    }

    public void setupViews() {
    }

    public FragmentActivity getHostActivity() {
        return requireActivity();
    }
}
