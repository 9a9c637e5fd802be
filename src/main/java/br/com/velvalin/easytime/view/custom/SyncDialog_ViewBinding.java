/*
 * Connects SyncDialog's view fields and handlers to the inflated sync layout. The constructor
 * first lets the base binding attach its own views. It then looks up each view by id, casts it to
 * the field's type and stores it on the dialog. Four views are wired to dialog methods: the
 * refresh click, the leave click, the address field's editor action, and both the click and the
 * long press of the sync button. Those four views are kept in fields so unbind can detach their
 * listeners after nulling every view field.
 */
package br.com.velvalin.easytime.view.custom;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import br.com.velvalin.easytime.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SyncDialog_ViewBinding<T extends SyncDialog> extends SyncBaseDialog_ViewBinding<T> {
    /**
     * Views that carry listeners, kept so unbind can remove those listeners.
     */
    private View view2131230891;
    private View view2131230787;
    private View view2131230832;
    private View view2131230959;

    public SyncDialog_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView fails, reporting the given description, if the layout has no view with
        // this id.
        view = Utils.findRequiredView(source, R.id.refreshButton, "field 'refreshButton' and method 'revalidateServerIP'");
        target.refreshButton = Utils.castView(view, R.id.refreshButton, "field 'refreshButton'", ImageButton.class);
        view2131230891 = view;
        // The debouncing listener ignores rapid repeated clicks. castParam converts the clicked
        // view to the handler's parameter type.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.revalidateServerIP(Utils.<ImageButton>castParam(p0, "doClick", 0, "revalidateServerIP", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.dialogSyncButtonOK, "field 'leaveButton' and method 'saveAndClose'");
        target.leaveButton = Utils.castView(view, R.id.dialogSyncButtonOK, "field 'leaveButton'", Button.class);
        view2131230787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveAndClose(Utils.<Button>castParam(p0, "doClick", 0, "saveAndClose", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.ipAddressEditText, "field 'ipEditText' and method 'validateIPListener'");
        target.ipEditText = Utils.castView(view, R.id.ipAddressEditText, "field 'ipEditText'", EditText.class);
        view2131230832 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return target.validateIPListener(textView, i, keyEvent);
            }
        });
        view = Utils.findRequiredView(source, R.id.syncDatabaseButton, "field 'syncButton', method 'syncDatabase', and method 'sinkDatabase'");
        target.syncButton = Utils.castView(view, R.id.syncDatabaseButton, "field 'syncButton'", ImageButton.class);
        view2131230959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.syncDatabase(Utils.<ImageButton>castParam(p0, "doClick", 0, "syncDatabase", 0));
            }
        });
        // The same button also takes a long press. The handler's boolean result decides whether
        // the press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sinkDatabase(Utils.<ImageButton>castParam(p0, "onLongClick", 0, "sinkDatabase", 0));
            }
        });
        // The remaining fields are display-only views with no listeners.
        target.syncLoaderPanel = Utils.findRequiredView(source, R.id.syncPanel, "field 'syncLoaderPanel'");
        target.productsMsgTextView = Utils.findRequiredViewAsType(source, R.id.productsMsgTextView, "field 'productsMsgTextView'", TextView.class);
        target.userProgress = Utils.findRequiredViewAsType(source, R.id.userDataProgressBar, "field 'userProgress'", ProgressBar.class);
        target.userUnityProgress = Utils.findRequiredViewAsType(source, R.id.userUnityDataProgressBar, "field 'userUnityProgress'", ProgressBar.class);
        target.operationProgress = Utils.findRequiredViewAsType(source, R.id.opDataProgressBar, "field 'operationProgress'", ProgressBar.class);
        target.opSectorProgress = Utils.findRequiredViewAsType(source, R.id.opSectorDataProgressBar, "field 'opSectorProgress'", ProgressBar.class);
        target.sectorProgress = Utils.findRequiredViewAsType(source, R.id.sectorDataProgressBar, "field 'sectorProgress'", ProgressBar.class);
        target.unityProgress = Utils.findRequiredViewAsType(source, R.id.unityDataProgressBar, "field 'unityProgress'", ProgressBar.class);
        target.productsProgress = Utils.findRequiredViewAsType(source, R.id.productsDataProgressBar, "field 'productsProgress'", ProgressBar.class);
        target.userImageView = Utils.findRequiredViewAsType(source, R.id.userDataStatusIcon, "field 'userImageView'", ImageView.class);
        target.userUnityImageView = Utils.findRequiredViewAsType(source, R.id.userUnityDataStatusIcon, "field 'userUnityImageView'", ImageView.class);
        target.opImageView = Utils.findRequiredViewAsType(source, R.id.opDataStatusIcon, "field 'opImageView'", ImageView.class);
        target.opSectorImageView = Utils.findRequiredViewAsType(source, R.id.opSectorDataStatusIcon, "field 'opSectorImageView'", ImageView.class);
        target.sectorImageView = Utils.findRequiredViewAsType(source, R.id.sectorDataStatusIcon, "field 'sectorImageView'", ImageView.class);
        target.unityImageView = Utils.findRequiredViewAsType(source, R.id.unityDataStatusIcon, "field 'unityImageView'", ImageView.class);
        target.productsImageView = Utils.findRequiredViewAsType(source, R.id.productsDataStatusIcon, "field 'productsImageView'", ImageView.class);
        target.syncErrorsNotifier = Utils.findRequiredViewAsType(source, R.id.syncErrorsNotifier, "field 'syncErrorsNotifier'", NotifierImageView.class);
        target.configPanel = Utils.findRequiredViewAsType(source, R.id.configPanel, "field 'configPanel'", LinearLayout.class);
        target.recordVideoSwitch = Utils.findRequiredViewAsType(source, R.id.recordVideoSwitch, "field 'recordVideoSwitch'", Switch.class);
        target.timeDayEditText = Utils.findRequiredViewAsType(source, R.id.timeDayEditText, "field 'timeDayEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copied into a local before the base unbind runs and used afterwards to clear this
        // class's fields.
        SyncDialog target = this.target;

        super.unbind();

        // After this the dialog holds no references to views of the discarded layout.
        target.refreshButton = null;
        target.leaveButton = null;
        target.ipEditText = null;
        target.syncButton = null;
        target.syncLoaderPanel = null;
        target.productsMsgTextView = null;
        target.userProgress = null;
        target.userUnityProgress = null;
        target.operationProgress = null;
        target.opSectorProgress = null;
        target.sectorProgress = null;
        target.unityProgress = null;
        target.productsProgress = null;
        target.userImageView = null;
        target.userUnityImageView = null;
        target.opImageView = null;
        target.opSectorImageView = null;
        target.sectorImageView = null;
        target.unityImageView = null;
        target.productsImageView = null;
        target.syncErrorsNotifier = null;
        target.configPanel = null;
        target.recordVideoSwitch = null;
        target.timeDayEditText = null;

        // Removing the listeners drops the anonymous handlers, which hold references to target.
        view2131230891.setOnClickListener(null);
        view2131230891 = null;
        view2131230787.setOnClickListener(null);
        view2131230787 = null;
        ((TextView) view2131230832).setOnEditorActionListener(null);
        view2131230832 = null;
        view2131230959.setOnClickListener(null);
        view2131230959.setOnLongClickListener(null);
        view2131230959 = null;
    }
}
