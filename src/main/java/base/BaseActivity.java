/*
 * Gives each screen activity its view binding and back handling. onCreate inflates the binding
 * through the inflate function handed to the constructor, with no parent and no attaching, and
 * makes its root the content view. It then registers an enabled back callback, tied to this
 * activity's lifecycle, that calls onNavigateBack.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

/**
 * Activity base that inflates its view binding through the given inflate function, sets it as
 * content and routes back presses to onNavigateBack.
 */
public abstract class BaseActivity<B extends ViewBinding> extends AppCompatActivity {
    private final Function3<LayoutInflater, ViewGroup, Boolean, B> inflater;
    private B binding;

    protected BaseActivity(Function3<LayoutInflater, ViewGroup, Boolean, B> inflater) {
        this.inflater = inflater;
    }

    /**
     * Null until onCreate has run, so subclasses read it only after super.onCreate returns.
     */
    public final B getBinding() {
        return binding;
    }

    public abstract void initView();

    public abstract void initListener();

    protected abstract void onNavigateBack();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflater.invoke(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        // While this enabled callback is registered, the dispatcher no longer finishes the
        // activity on back; onNavigateBack must finish or navigate itself.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onNavigateBack();
            }
        });
    }
}
