/*
 * Checks how TaggedDelegate, wrapping an ActionMenuView, forwards a prepared menu or a chosen
 * item. The test class is both the OptionsMenuHost behind the toolbar's menu providers and the
 * MenuCallback behind MultiDelegate. Every hook it receives lands in calls, so each assertion
 * reads which hooks ran and in what order.
 */
package app.wrapper;

import static org.junit.Assert.*;

import actionbar.DecorToolbar;
import actionbar.ToolbarActionBar;
import android.view.MenuItem;
import android.view.Window;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.OptionsMenuListener;
import androidx.fragment.app.OptionsMenuHost;
import callbacks.MenuCallbackAdapter;
import common.MultiDelegate;
import menu.MenuModel;
import menu.MenuCallback;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class TaggedDelegateMenuTest implements OptionsMenuHost, MenuCallback {
    private final List<Object> calls = new ArrayList<>();
    /**
     * The value dispatchOptionsItemSelected returns. When it is true, the fragments handle the
     * item and the window callback is never reached.
     */
    private boolean fragmentHandles;
    private final Toolbar toolbar = new Toolbar(RuntimeEnvironment.getApplication());
    private final ActionMenuView menuView = toolbar.menuView;

    private final MenuModel menu = new MenuModel();
    private final TaggedDelegate viewCallback = new TaggedDelegate(3, menuView);

    @Override
    public void dispatchPrepareOptionsMenu() {
        calls.add("fragments prepared");
    }

    @Override
    public boolean dispatchOptionsItemSelected() {
        return fragmentHandles;
    }

    @Override
    public void onMenuPrepared(MenuModel prepared) {
        calls.add(prepared);
    }

    @Override
    public boolean dispatchMenuItem(MenuModel m, MenuItem item) {
        calls.add(m);
        return true;
    }

    @Test
    public void preparedMenuReachesToolbarListeners() {
        toolbar.menuHostHelper.providers.add(new OptionsMenuListener(this));
        toolbar.menuCallback = new MultiDelegate(1);
        toolbar.menuCallback.state = this;
        // With no presenter, the fragments are prepared before the callback receives the menu.
        viewCallback.onMenuPrepared(menu);
        assertEquals(List.of("fragments prepared", menu), calls);
        calls.clear();
        // A presenter returning true skips the fragment step. With menuCallback cleared, nothing
        // is recorded at all.
        menuView.presenter = () -> true;
        viewCallback.onMenuPrepared(menu);
        assertEquals(List.of(menu), calls);
        menuView.menuCallback = null;
        viewCallback.onMenuPrepared(menu);
        assertEquals(1, calls.size());
    }

    @Test
    public void menuItemGoesToProvidersThenWindowCallback() {
        MenuItem item = new RoboMenuItem(5);
        toolbar.menuHostHelper.providers.add(new OptionsMenuListener(this));
        // With no click listener, and with the fragments not handling the item, dispatch returns
        // false.
        assertFalse(viewCallback.dispatchMenuItem(menu, item));
        // args[0] is the feature id and args[1] is the item. The proxy records the item and
        // reports it handled only for feature id 0.
        Window.Callback window = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Window.Callback.class}, (proxy, method, args) -> {
                    calls.add(args[1]);
                    return (int) args[0] == 0;
                });
        toolbar.onMenuItemClickListener = new MenuCallbackAdapter(new ToolbarActionBar(new DecorToolbar(window)));
        assertTrue(viewCallback.dispatchMenuItem(menu, item));
        assertEquals(List.of(item), calls);
        fragmentHandles = true;
        // When the fragments handle the item, the window callback is not reached, so calls keeps
        // its single entry.
        assertTrue(viewCallback.dispatchMenuItem(menu, item));
        assertEquals(1, calls.size());
        // The menu view's own callback returns false until toolbar.menuCallback is set. After that
        // it passes the menu on to this test.
        assertFalse(menuView.menuCallback.dispatchMenuItem(menu, item));
        toolbar.menuCallback = new MultiDelegate(1);
        toolbar.menuCallback.state = this;
        assertTrue(menuView.menuCallback.dispatchMenuItem(menu, item));
        assertEquals(List.of(item, menu), calls);
        // Without a click listener, dispatch returns false even though the fragments handle items.
        menuView.onMenuItemClickListener = null;
        assertFalse(viewCallback.dispatchMenuItem(menu, item));
    }
}
