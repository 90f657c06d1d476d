/*
 * Connects SearchActivity's back icon, search box and search button to its fields and handlers,
 * and undoes that in unbind. The constructor finds each view under a root view, stores it on the
 * activity, keeps its own reference to it and attaches a listener. unbind may run only once;
 * afterwards the activity's fields are null and every listener is removed.
 */
package net.lornefen.qingse.ui.system.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchBackView; // step - 1
  private View searchEditView; // step - 2
  private View searchBtnView; // step - 3

  /**
   * With only the activity given, the window's decor view is the root, so every id is searched for
   * across the whole window.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    View view;
    /**
     * step - 1
     */
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'backView' and method 'onclick'");
    // If the id is absent, findRequiredView throws with the field and method named in its message.
    // If the view is not an ImageView, castView throws the same way.
    target.backView = Utils.castView(view, R.id.iv_search_back, "field 'backView'", ImageView.class);
    searchBackView = view;
    // The debouncing listener drops any further click that arrives before it re-enables, so a
    // quick double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    /**
     * step - 2
     */
    view = Utils.findRequiredView(source, R.id.et_search, "field 'editText' and method 'search'");
    target.editText = Utils.castView(view, R.id.et_search, "field 'editText'", EditText.class);
    searchEditView = view;
    ((TextView)view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The boolean that search returns goes back to the text view and tells it whether the
        // editor action was consumed.
        return target.search();
      }
    });

    /**
     * step - 3
     */
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'btn' and method 'onclick'");
    target.btn = Utils.castView(view, R.id.tv_search, "field 'btn'", TextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call fails here instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.editText = null;
    target.btn = null;

    // Listeners are detached through the binder's own references, because the activity's fields
    // were set to null just above.
    searchBackView.setOnClickListener(null);
    searchBackView = null;

    ((TextView)searchEditView).setOnEditorActionListener(null);
    searchEditView = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
