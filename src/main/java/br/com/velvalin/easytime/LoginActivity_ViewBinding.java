/*
 * Binds LoginActivity's views for ButterKnife. The constructor looks up the two text fields, the
 * sync message and the login button in source, and attaches debounced click listeners that call
 * performLogin and loadConfig. The two clickable views are kept in fields so unbind can detach
 * their listeners. unbind clears every bound field and the target, and a second call throws
 * IllegalStateException.
 */
package br.com.velvalin.easytime;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131230844;

  private View view2131230764;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.usernameLoginEditText, "field 'usernameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordLoginEditText, "field 'passwordEditText'", EditText.class);
    target.syncMessage = Utils.findRequiredViewAsType(source, R.id.syncMessageTextView, "field 'syncMessage'", TextView.class);
    // The button is found once as a plain View so the same reference can be cast into loginButton
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'performLogin'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.performLogin(clickedView);
      }
    });
    // This view is not stored on the activity; it is looked up only to trigger loadConfig.
    view = Utils.findRequiredView(source, R.id.configImageViewLogin, "method 'loadConfig'");
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loadConfig(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.usernameEditText = null;
    target.passwordEditText = null;
    target.syncMessage = null;
    target.loginButton = null;

    view2131230844.setOnClickListener(null);
    view2131230844 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;

    this.target = null;
  }
}
