/*
 * Exercises the data-binding base activity, fragment and dialog fragment through small subclasses.
 * Each subclass injects a ViewModelFactory by hand in initDigger, mapping TestViewModel to a new
 * instance. The activity test records the order of its hooks and checks both the binding root and
 * the toast driven by the ViewModel. The fragment test checks that each fragment gets its own
 * ViewModel plus one shared through the activity. The dialog test runs a DialogChain that skips an
 * unmet dialog, keeps the shown one hidden until showView, and moves on after dismissal.
 */
package com.xh.baselibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import com.xh.baselibrary.R;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.databinding.Toolbar1Binding;
import com.xh.baselibrary.databinding.Toolbar2Binding;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.ViewModelFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

@RunWith(RobolectricTestRunner.class)
public class DataBindingBaseTest {

    public static class TestViewModel extends BaseViewModel {
    }

    /**
     * The provider is a constructor reference, so each factory request yields a fresh
     * TestViewModel; any sharing the fragment test sees comes from which owner keeps the instance,
     * not from the factory.
     */
    static ViewModelFactory factory() {
        Map<Class<?>, Provider<ViewModel>> map = Collections.singletonMap(TestViewModel.class, TestViewModel::new);
        return new ViewModelFactory(map);
    }

    public static class TestActivity extends AbsDataBindingBaseActivity<TestViewModel, Toolbar1Binding> {
        /**
         * Filled by each hook in the order the base activity calls them.
         */
        final List<String> steps = new ArrayList<>();

        @Override
        public Integer getLayoutId() {
            return R.layout.toolbar1;
        }

        @Override
        protected void initDigger() {
            // Sets the factory through the generated Dagger members injector instead of a
            // component.
            AbsDataBindingBaseActivity_MembersInjector.injectViewModelFactory(this, factory());
        }

        @Override
        public void initData() {
            steps.add("initData");
        }

        @Override
        public void initView() {
            steps.add("initView");
            // mViewBinding is already inflated when initView runs.
            mViewBinding.tvTitle.setText("维保预约");
        }

        @Override
        public void observer() {
            steps.add("observer");
        }

        @Override
        public void load() {
            steps.add("load");
            // Setting the ViewModel's toast value is what makes the toast appear; the test reads
            // it back through ShadowToast.
            mViewModel.toast.setValue("暂未获取到车辆");
        }
    }

    public static class TestFragment extends AbsDataBindingBaseFragment<TestViewModel, Toolbar2Binding> {
        /**
         * The TestViewModel obtained through the host activity, as opposed to this fragment's own
         * mViewModel.
         */
        TestViewModel shared;

        @Override
        public int layoutId() {
            return R.layout.toolbar2;
        }

        @Override
        public void initDigger() {
            AbsDataBindingBaseFragment_MembersInjector.injectViewModelFactory(this, factory());
        }

        @Override
        public boolean initView() {
            initTitle("我的");
            return false;
        }

        @Override
        public void initViewModel() {
            // getActivityProvider scopes the lookup to the host activity, so both fragments
            // receive the same instance.
            shared = getActivityProvider().get(TestViewModel.class);
        }

        @Override
        public void load() {
        }
    }

    public static class TestDialog extends AbsDataBindingDialogBaseFragment<TestViewModel, Toolbar1Binding> {
        /**
         * showCondition returns this value, so the chain skips the dialog while it is false.
         */
        boolean condition;

        @Override
        public int layoutId() {
            return R.layout.toolbar1;
        }

        @Override
        public void initView() {
        }

        @Override
        public void initDigger() {
            AbsDataBindingDialogBaseFragment_MembersInjector.injectViewModelFactory(this, factory());
        }

        @Override
        public void initViewModel() {
        }

        @Override
        public void load() {
        }

        @Override
        public boolean showCondition() {
            return condition;
        }

        @Override
        public float initWidthPercent() {
            return 0.8f;
        }
    }

    @Test
    public void activityInflatesItsBindingMakesItsViewModelAndShowsItsToasts() {
        UserContext.init(RuntimeEnvironment.getApplication());
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

        // The hooks run in a fixed order: data, view, observers, then load.
        assertEquals(List.of("initData", "initView", "observer", "load"), activity.steps);
        assertTrue(activity.mViewModel instanceof TestViewModel);
        // The binding's root is the single child placed in the content frame, so the layout was
        // inflated through the binding.
        assertSame(activity.mViewBinding.getRoot(), ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("维保预约", activity.mViewBinding.tvTitle.getText().toString());
        assertEquals("暂未获取到车辆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fragmentsOwnTheirViewModelAndShareTheActivityOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TestFragment first = new TestFragment();
        TestFragment second = new TestFragment();
        // commitNow runs both adds at once, so their views and ViewModels exist when the
        // assertions run.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, first).add(android.R.id.content, second).commitNow();

        assertEquals("我的", first.mViewBinding.tvTitle.getText().toString());
        assertNotSame(first.mViewModel, second.mViewModel);
        assertSame(first.shared, second.shared);
        // The fragment's own ViewModel and the activity-scoped one are different objects, even
        // though one factory made both.
        assertNotSame(first.mViewModel, first.shared);
    }

    @Test
    public void dialogChainSkipsUnmetDialogsAndGoesOnWhenTheShownOneCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        TestDialog skipped = new TestDialog();
        TestDialog shown = new TestDialog();
        shown.condition = true;
        List<String> later = new ArrayList<>();
        // Interceptors run in the order added; the lambda is the step after the shown dialog and
        // records when the chain reaches it.
        new DialogChain.Builder().attach(fm)
                .addInterceptor(skipped)
                .addInterceptor(shown)
                .addInterceptor((manager, chain) -> later.add("next"))
                .build()
                .process();
        // DialogFragment.show commits its transaction through the main looper, so the looper is
        // drained before checking.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(skipped.isAdded());
        assertTrue(shown.isAdded());
        // added but hidden until its content is ready
        assertEquals(View.GONE, shown.getDialog().getWindow().getDecorView().getVisibility());
        // The chain waits on the shown dialog, so the step after it has not run yet.
        assertTrue(later.isEmpty());

        shown.showView();
        assertEquals(View.VISIBLE, shown.getDialog().getWindow().getDecorView().getVisibility());

        shown.dismiss();
        // The dismissal also runs through the looper; once it has run, the chain proceeds to the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("next"), later);
    }
}
