/*
 * Binds a study form and its recording controls to selection state and builds StudyModel objects
 * from them. One constructor finds widgets in a StudyActivity and sets up two tabs. The other
 * takes the form widgets from a StandardStudyFragment and leaves the control buttons, radio
 * buttons, result view and tab host null, so only the form methods work in that mode. Adapters
 * built by loadAdapters write the chosen product, sector, process, operation and machine into
 * fields through FilterAction callbacks, and validateAndLoadStudyModel and saveCurrentStudyFields
 * read those fields together with the free-text boxes. The LastStudyDataHolder singleton keeps the
 * last saved form, and a MediaPlayer plays the beep until release frees it.
 */
package br.com.velvalin.easytime.view.opencamera.UI;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.StudyActivity;
import br.com.velvalin.easytime.core.dao.model.MachineModel;
import br.com.velvalin.easytime.core.dao.model.OperationModel;
import br.com.velvalin.easytime.core.dao.model.ProcessModel;
import br.com.velvalin.easytime.core.dao.model.ProductModel;
import br.com.velvalin.easytime.core.dao.model.SectorModel;
import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.core.dao.model.TypeStudy;
import br.com.velvalin.easytime.core.dao.utils.LastStudyDataHolder;
import br.com.velvalin.easytime.core.exception.InvalidFieldException;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;
import br.com.velvalin.easytime.view.adapters.MachineListAdapter;
import br.com.velvalin.easytime.view.adapters.OperationListAdapter;
import br.com.velvalin.easytime.view.adapters.ProcessListAdapter;
import br.com.velvalin.easytime.view.adapters.ProductListAdapter;
import br.com.velvalin.easytime.view.adapters.SectorListAdapter;
import br.com.velvalin.easytime.view.custom.EasyTimeAutoCompleteDialog;
import br.com.velvalin.easytime.view.custom.EventItemButton;
import br.com.velvalin.easytime.view.fragments.StandardStudyFragment;
import br.com.velvalin.easytime.view.patterns.ActionView;
import br.com.velvalin.easytime.view.patterns.BaseActivity;
import br.com.velvalin.easytime.view.patterns.FilterAction;
import br.com.velvalin.easytime.view.patterns.ViewAction;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

public class MainUI {
	private static final String TAG = "MainUI";

	private BaseActivity activity = null;
	/**
	 * Last orientation accepted by onOrientationChanged; it starts at 0 and is only ever replaced
	 * by a value snapped to a multiple of 90 and reduced modulo 360.
	 */
	private int current_orientation = 0;
	/**
	 * Set only through setHasUnusual, which also uses it to pick the next beep sound.
	 */
	private boolean hasUnusual = false;
	/**
	 * Created in both constructors; setHasUnusual may swap it for a new player, and release frees
	 * whichever player is current.
	 */
	private MediaPlayer mp;

	// Controle (tabs)
	private final Button btnRestart;
	private final Button btnUnusual;
	private final Button btnNew;
	private final Button btnCancel;
	private final Button finishBtn;
	private final Button btnStartPause;

	private final EasyTimeAutoCompleteDialog productAutoTextView;
	private final EasyTimeAutoCompleteDialog sectorAutoTextView;
	private final EasyTimeAutoCompleteDialog processAutoTextView;
	private final EasyTimeAutoCompleteDialog operationAutoTextView;
	private final EasyTimeAutoCompleteDialog machineAutoTextView;
	private final EditText additionalEditText;
	private final EditText operatorEditText;
	private final EditText obsEditText;
	private final EditText vrsEditText;
	private final RadioGroup studyRadioGroup;
	private final RadioButton productionRadioButton;
	private final RadioButton sampleRadioButton;
	private final RadioButton standardRadioButton;
	private TextView resultTimeTextView;

	/**
	 * Current selections, null when nothing is chosen: adapter callbacks, loadLastStudyIfExists
	 * and loadStandardStudyHeader set them, and clearForm and resetSelected clear them.
	 */
	private ProductModel productModel;
	private SectorModel sectorModel;
	private ProcessModel processModel;
	private OperationModel operationModel;
	private MachineModel machineModel;

	/**
	 * Null until the background step of loadAdapters has run; loadOperationListAdapterData
	 * dereferences operationListAdapter, so it must not run before then.
	 */
	private ProductListAdapter productListAdapter;
	private SectorListAdapter sectorListAdapter;
	private ProcessListAdapter processListAdapter;
	private OperationListAdapter operationListAdapter;
	private MachineListAdapter machineListAdapter;

	/**
	 * tabView is overwritten on each setupTab call, so it ends up holding the indicator of the tab
	 * added last, the config tab.
	 */
	private TabHost host;
	private View tabView;

	public MainUI(StudyActivity activity, final ApplicationUtils utils) {
		this.activity = activity;
		// activity must already be assigned here, because createTabs calls activity.findViewById
		// and the control lookups below it assume the tab layout is in place.
		mp = MediaPlayer.create(activity.getApplicationContext(), R.raw.beep);
		createTabs();
		btnRestart = (Button) activity.findViewById(R.id.restartBtn);
		btnUnusual = (Button) activity.findViewById(R.id.unusualEventBtn);
		btnNew = (Button) activity.findViewById(R.id.newBtn);
		btnCancel = (Button) activity.findViewById(R.id.cancelBtn);
		finishBtn = (Button) activity.findViewById(R.id.finishBtn);
		btnStartPause = (Button) activity.findViewById(R.id.startRecordingBtn);

		productAutoTextView = (EasyTimeAutoCompleteDialog) activity.findViewById(R.id.productAutoTextView);
		sectorAutoTextView = (EasyTimeAutoCompleteDialog) activity.findViewById(R.id.sectorAutoTextView);
		processAutoTextView = (EasyTimeAutoCompleteDialog) activity.findViewById(R.id.processAutoTextView);
		operationAutoTextView = (EasyTimeAutoCompleteDialog) activity.findViewById(R.id.operationAutoTextView);
		machineAutoTextView = (EasyTimeAutoCompleteDialog) activity.findViewById(R.id.machineAutoTextView);

		additionalEditText = (EditText) activity.findViewById(R.id.additionalEditText);
		operatorEditText = (EditText) activity.findViewById(R.id.operatorEditText);
		obsEditText = (EditText) activity.findViewById(R.id.obsEditText);
		vrsEditText = (EditText) activity.findViewById(R.id.versionEditText);

		studyRadioGroup = (RadioGroup) activity.findViewById(R.id.studyRadioGroup);
		// Choosing production posts a SHOW event with a null tag, and choosing sample posts HIDE
		// with a null tag followed by SHOW for "tag1"; any other button, including standard, posts
		// nothing.
		studyRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.productionRadioButton:
					notifyElement(null, ActionView.SHOW);
					break;
				case R.id.sampleRadioButton:
					notifyElement(null, ActionView.HIDE);
					notifyElement("tag1", ActionView.SHOW);
					break;

				default:
					break;
				}
			}
		});
		productionRadioButton = (RadioButton) activity.findViewById(R.id.productionRadioButton);
		sampleRadioButton = (RadioButton) activity.findViewById(R.id.sampleRadioButton);
		standardRadioButton = (RadioButton) activity.findViewById(R.id.standardRadioButton);

		// The standard option is made visible only when the utility allows it; otherwise it keeps
		// whatever visibility the layout gives it.
		if (utils.enableStandardStudy(activity.getApplicationContext())) {
			standardRadioButton.setVisibility(View.VISIBLE);
		}

		resultTimeTextView = (TextView) activity.findViewById(R.id.resultTimeTextView);
	}

	/**
	 * Para a tela de montagem de estudo padrão.
	 * 
	 * @param activity
	 */
	public MainUI(BaseActivity activity, StandardStudyFragment fragment) {
		// createTabs is not called here, so host and tabView stay null, and blockControls,
		// enableControls, isProduction, isSample, shouldRecord, setSeekbarZoom and
		// setResultTotalTime would fail with a NullPointerException in this mode.
		this.activity = activity;
		mp = MediaPlayer.create(activity.getApplicationContext(), R.raw.beep);

		// Para quando for estudo padrão
		btnRestart = null;
		btnUnusual = null;
		btnNew = null;
		btnCancel = null;
		finishBtn = null;
		studyRadioGroup = null;
		standardRadioButton = null;
		productionRadioButton = null;
		sampleRadioButton = null;
		resultTimeTextView = null;
		btnStartPause = null;
		productAutoTextView = fragment.getProductAutoText();
		sectorAutoTextView = fragment.getSectorAutoText();
		processAutoTextView = fragment.getProcessAutoText();
		operationAutoTextView = fragment.getOperationAutoText();
		machineAutoTextView = fragment.getMachineAutoText();
		additionalEditText = fragment.getAdditionalEditText();
		operatorEditText = fragment.getOperatorEditText();
		obsEditText = fragment.getObsEditText();
		vrsEditText = fragment.getVersionEditText();
	}

	/**
	 * Adds the control tab and then the config tab, using each localized title both as the tab tag
	 * and as the indicator text; setCurrentTab(1) opens the config tab first.
	 */
	private void createTabs() {
		host = (TabHost) activity.findViewById(R.id.tabHost);
		host.setup();

		TextView headerText = new TextView(activity);
		setupTab(headerText, activity.getString(R.string.controle_tab), R.id.tab1);

		headerText = new TextView(activity);
		setupTab(headerText, activity.getString(R.string.config_tab), R.id.tab2);

		host.getTabWidget().setDividerDrawable(R.drawable.tab_divider);
		host.setCurrentTab(1);
	}

	/**
	 * The view argument is not read; the indicator comes from createTabView and the content from
	 * the layout id resId.
	 */
	private void setupTab(final View view, final String tag, final int resId) {

		tabView = createTabView(host.getContext(), tag);
		TabSpec setContent = host.newTabSpec(tag).setIndicator(tabView).setContent(resId);
		host.addTab(setContent);
	}

	/**
	 * Ignores small moves so the value does not flicker near a boundary. diff is the shorter way
	 * round the circle: from 0 to 350 it is 350, folded to 10, so nothing changes.
	 */
	public void onOrientationChanged(int orientation) {
		if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
			return;
		int diff = Math.abs(orientation - current_orientation);
		if (diff > 180)
			diff = 360 - diff;
		// only change orientation when sufficiently changed
		if (diff > 60) {
			// Rounds to the nearest multiple of 90, e.g. 100 becomes (145/90)*90 = 90 and 290
			// becomes 270; 350 gives 360, which the modulo turns into 0.
			orientation = (orientation + 45) / 90 * 90;
			orientation = orientation % 360;
			if (orientation != current_orientation) {
				this.current_orientation = orientation;
			}
		}
	}

	/**
	 * Casts the activity to StudyActivity, so this only works in the StudyActivity mode; it copies
	 * the camera controller's current zoom onto the seek bar.
	 */
	public void setSeekbarZoom() {
		SeekBar zoomSeekBar = (SeekBar) activity.findViewById(R.id.zoom_seekbar);
		zoomSeekBar.setProgress(((StudyActivity) activity).getPreview().getCameraController().getZoom());
	}

	/**
	 * Clears the visible text and the selected models together, so a later
	 * validateAndLoadStudyModel sends no ids. Errors set on the fields and the LastStudyDataHolder
	 * contents are left as they are.
	 */
	public void clearForm() {
		this.productAutoTextView.setText("");
		this.sectorAutoTextView.setText("");
		this.processAutoTextView.setText("");
		this.operationAutoTextView.setText("");
		this.machineAutoTextView.setText("");
		this.additionalEditText.setText("");
		this.operatorEditText.setText("");
		this.obsEditText.setText("");
		this.vrsEditText.setText("");

		productModel = null;
		sectorModel = null;
		processModel = null;
		operationModel = null;
		machineModel = null;
	}

	/**
	 * Preenche e retorna o studyModel com os dados do formulário. Este
	 * método não valida os combos.
	 */
	public StudyModel validateAndLoadStudyModel() {

		// O tipo só é definido na StudyActivity; na montagem de estudo padrão
		// ele fica sem valor.
		StudyModel studyModel = new StudyModel();

		// The instanceof check also keeps the null radio group of the standard-study mode from
		// being touched. If neither production nor sample is checked, the type is left unset.
		if (activity instanceof StudyActivity) {
			if (isProduction()) {
				studyModel.setType(TypeStudy.PRODUCTION);
			} else if (isSample()) {
				studyModel.setType(TypeStudy.SAMPLE);
			}
		}

		// Each id is copied only when its model is selected, so a missing combo leaves that id at
		// the StudyModel default instead of throwing.
		if (productModel != null) {
			studyModel.setIdProduct(productModel.getId());
		}

		if (sectorModel != null) {
			studyModel.setIdSector(sectorModel.getId());
		}

		if (processModel != null) {
			studyModel.setIdProcess(processModel.getId());
		}

		if (operationModel != null) {
			studyModel.setIdOperation(operationModel.getId());
		}

		if (machineModel != null) {
			studyModel.setIdMachine(machineModel.getId());
		}
		

		// The free-text fields are copied as they stand; an empty box gives an empty string.
		studyModel.setVersion(vrsEditText.getText().toString());
		studyModel.setComplement(additionalEditText.getText().toString());
		studyModel.setObservation(obsEditText.getText().toString());
		studyModel.setOperator(operatorEditText.getText().toString());

		return studyModel;
	}

	/**
	 * Guarda os campos do estudo corrente no LastStudyDataHolder.
	 */
	public void saveCurrentStudyFields() {
		// Stores the selected model objects themselves together with the current texts, so a later
		// loadLastStudyIfExists restores both the selections and the visible names.
		LastStudyDataHolder lastStudyDataHolder = LastStudyDataHolder.getInstance();
		lastStudyDataHolder.setProduct(this.productModel);
		lastStudyDataHolder.setSector(this.sectorModel);
		lastStudyDataHolder.setProcess(this.processModel);
		lastStudyDataHolder.setOperation(this.operationModel);
		lastStudyDataHolder.setMachine(this.machineModel);
		lastStudyDataHolder.setAdditional(additionalEditText.getText().toString());
		lastStudyDataHolder.setObservation(obsEditText.getText().toString());
		lastStudyDataHolder.setOperator(operatorEditText.getText().toString());
		lastStudyDataHolder.setVersion(vrsEditText.getText().toString());
		// This flag is what loadLastStudyIfExists and loadOperationListAdapterData check before
		// they read anything back.
		lastStudyDataHolder.setFilled(true);
	}

	/**
	 * Versão que exige o tipo de estudo e todos os combos preenchidos.
	 */
	public StudyModel validateAndLoadStudyModelOLD() {
		StudyModel studyModel = new StudyModel();

		if (activity instanceof StudyActivity) {
			if (isProduction()) {
				studyModel.setType(TypeStudy.PRODUCTION);
			} else if (isSample()) {
				studyModel.setType(TypeStudy.SAMPLE);
			} else {
				throw new InvalidFieldException(activity.getString(R.string.product_not_selected));
			}
		}
		// The combos are checked in a fixed order (product, sector, process, operation, machine).
		// The first empty one gets the required error and focus, then InvalidFieldException stops
		// the method, so later fields are not marked.
		if (productModel == null) {
			productAutoTextView.setError(activity.getString(R.string.required));
			productAutoTextView.requestFocus();
			throw new InvalidFieldException(activity.getString(R.string.product_not_selected));
		} else {
			studyModel.setIdProduct(productModel.getId());
		}

		if (sectorModel == null) {
			sectorAutoTextView.setError(activity.getString(R.string.required));
			sectorAutoTextView.requestFocus();
			throw new InvalidFieldException(activity.getString(R.string.sector_not_selected));
		} else {
			studyModel.setIdSector(sectorModel.getId());
		}

		if (processModel == null) {
			processAutoTextView.setError(activity.getString(R.string.required));
			processAutoTextView.requestFocus();
			throw new InvalidFieldException(activity.getString(R.string.process_not_selected));
		} else {
			studyModel.setIdProcess(processModel.getId());
		}

		if (operationModel == null) {
			operationAutoTextView.setError(activity.getString(R.string.required));
			operationAutoTextView.requestFocus();
			throw new InvalidFieldException(activity.getString(R.string.operation_not_selected));
		} else {
			studyModel.setIdOperation(operationModel.getId());
		}

		if (machineModel == null) {
			machineAutoTextView.setError(activity.getString(R.string.required));
			machineAutoTextView.requestFocus();
			throw new InvalidFieldException(activity.getString(R.string.machine_not_selected));
		} else {
			studyModel.setIdMachine(machineModel.getId());
		}

		studyModel.setVersion(vrsEditText.getText().toString());
		studyModel.setComplement(additionalEditText.getText().toString());
		studyModel.setObservation(obsEditText.getText().toString());
		studyModel.setOperator(operatorEditText.getText().toString());
		return studyModel;
	}

	/**
	 * Inflates the tab background layout without a parent and writes the title into its text view.
	 */
	private static View createTabView(final Context context, final String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		return view;
	}

	public void blockControls(boolean recording, boolean hasItemToReset) {
		// Actions are enabled only when the controls are not locked (recording false) and
		// hasItemToReset is true. The unusual-event button is the opposite: it is enabled only while
		// recording is true.
		boolean enableActions = !recording & hasItemToReset;
		// Starting a recording forces the control tab to the front and disables the host. Only
		// tabView, the config tab indicator, is made unclickable, so only that header is blocked.
		if (recording) {
			host.setCurrentTab(0);
			host.setEnabled(false);
			tabView.setClickable(false);
		} else {
			host.setEnabled(true);
			tabView.setClickable(true);
		}
		btnRestart.setEnabled(enableActions);
		// The type radios follow recording alone, not hasItemToReset, so the type can be changed
		// whenever no recording is running.
		productionRadioButton.setEnabled(!recording);
		sampleRadioButton.setEnabled(!recording);
		btnCancel.setEnabled(enableActions);
		btnNew.setEnabled(enableActions);
		finishBtn.setEnabled(enableActions);
		btnUnusual.setEnabled(recording);
	}

	/**
	 * Turns every control back on except the unusual-event button, whose state is left as it is.
	 */
	public void enableControls() {
		host.setEnabled(true);
		tabView.setClickable(true);
		btnRestart.setEnabled(true);
		productionRadioButton.setEnabled(true);
		sampleRadioButton.setEnabled(true);
		btnCancel.setEnabled(true);
		btnNew.setEnabled(true);
		finishBtn.setEnabled(true);
	}

	/**
	 * flag is a boxed Boolean and is unboxed for each button, so it must not be null.
	 */
	public void enableDisableButtonsOnRecording(Boolean flag) {
		for (Button btn : Arrays.asList(btnCancel, btnRestart, finishBtn))
			btn.setEnabled(flag);
	}

	/**
	 * False when the standard option or no option is checked, since getCheckedRadioButtonId then
	 * matches neither production nor sample.
	 */
	public boolean shouldRecord() {
		return (isProduction() || isSample()) ? true : false;
	}

	/**
	 * getCheckedRadioButtonId returns -1 when nothing is checked, which no button id equals, so
	 * both isProduction and isSample are false then.
	 */
	public boolean isProduction() {
		return studyRadioGroup.getCheckedRadioButtonId() == productionRadioButton.getId();
	}

	public boolean isSample() {
		return studyRadioGroup.getCheckedRadioButtonId() == sampleRadioButton.getId();
	}

	/**
	 * The adapters are built off the UI thread, and they are attached to the views and the
	 * operation list is loaded only in onPostExecute, which runs on the UI thread after
	 * doInBackground returns.
	 */
	public void loadAdapters() {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected Void doInBackground(Void... params) {

				// Each FilterAction writes straight into the matching model field, which links
				// what the user picks in a dropdown to the ids that validateAndLoadStudyModel
				// copies.
				productListAdapter = new ProductListAdapter(activity.getLayoutInflater(), new FilterAction<ProductModel>() {

					@Override
					public void resetSelected() {
						productModel = null;
					}

					@Override
					public void selectItem(ProductModel selectedProduct) {
						productModel = selectedProduct;
					}
				});

				sectorListAdapter = new SectorListAdapter(activity.getLayoutInflater(), new FilterAction<SectorModel>() {

					@Override
					public void resetSelected() {
						sectorModel = null;
					}

					@Override
					public void selectItem(SectorModel selectedSector) {
						sectorModel = selectedSector;
					}
				});

				processListAdapter = new ProcessListAdapter(activity.getLayoutInflater(), new FilterAction<ProcessModel>() {

					@Override
					public void resetSelected() {
						processModel = null;
					}

					@Override
					public void selectItem(ProcessModel selectedProcess) {
						processModel = selectedProcess;
					}
				});

				operationListAdapter = new OperationListAdapter(activity.getLayoutInflater(), new FilterAction<OperationModel>() {

					@Override
					public void resetSelected() {
						operationModel = null;
					}

					@Override
					public void selectItem(OperationModel selectedOperation) {
						operationModel = selectedOperation;
					}
				});
				machineListAdapter = new MachineListAdapter(activity.getLayoutInflater(), new FilterAction<MachineModel>() {

					@Override
					public void resetSelected() {
						machineModel = null;
					}

					@Override
					public void selectItem(MachineModel selectedMachine) {
						machineModel = selectedMachine;
					}
				});

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {

				productAutoTextView.setAdapter(productListAdapter);
				sectorAutoTextView.setAdapter(sectorListAdapter);
				processAutoTextView.setAdapter(processListAdapter);
				operationAutoTextView.setAdapter(operationListAdapter);
				machineAutoTextView.setAdapter(machineListAdapter);
				// Moves focus away from the complement box and onto the process field once the
				// adapters are attached.
				additionalEditText.clearFocus();
				processAutoTextView.requestFocus();

				// Called here so that operationListAdapter is already built; it does nothing
				// unless a saved study is in the holder.
				loadOperationListAdapterData();

			}
		}.execute();
	}

	/**
	 * Posts on the default EventBus, so any subscriber registered for ViewAction receives the
	 * target class EventItemButton, the action and the tag, which may be null.
	 */
	public void notifyElement(String tag, ActionView actionView) {
		EventBus.getDefault().post(new ViewAction(EventItemButton.class, actionView, tag));
	}

	public void setResultTotalTime(double timeUsedInStudy) {
		// Formats to three decimals with a comma as decimal mark, e.g. 2.5 gives "2,500".
		String totalTimeFormatted = String.format("%.3f", timeUsedInStudy).replace(".", ",");
		// A whole number drops its ",000" suffix, so 3.0 is shown as "3", while 2.5 stays "2,500".
		totalTimeFormatted = totalTimeFormatted.endsWith(",000") ? totalTimeFormatted.replace(",000", "") : totalTimeFormatted;
		resultTimeTextView.setText(totalTimeFormatted);
	}

	/**
	 * Frees the beep player; the screen that made this helper calls it as it is destroyed.
	 */
	public void release() {
		// The field still points at the released player afterwards.
		if (mp != null) {
			mp.release();
		}
	}

	public boolean hasUnusual() {
		return hasUnusual;
	}

	/**
	 * Toca o beep; o som só é trocado quando o player ainda está tocando.
	 */
	public void setHasUnusual(boolean hasUnusual) {
		this.hasUnusual = hasUnusual;
		// The new player is created only when the current one is playing; otherwise the existing
		// player is restarted with whatever sound it already has.
		if (mp.isPlaying()) {
			mp.stop();
			mp.release();
			// A true flag selects the beep resource and a false flag selects beep_hi.
			mp = MediaPlayer.create(activity.getApplicationContext(), (hasUnusual) ? R.raw.beep : R.raw.beep_hi);
		}
		mp.start();
	}

	/**
	 * Carrega os campos do último estudo guardado, se houver.
	 */
	public void loadLastStudyIfExists() {
		LastStudyDataHolder lastStudyDataHolder = LastStudyDataHolder.getInstance();

		// Without a saved study the form keeps its current contents.
		if (!lastStudyDataHolder.isFilled()) {
			return;
		}

		this.productModel = lastStudyDataHolder.getProduct();

		this.sectorModel = lastStudyDataHolder.getSector();

		this.processModel = lastStudyDataHolder.getProcess();

		this.operationModel = lastStudyDataHolder.getOperation();

		this.machineModel = lastStudyDataHolder.getMachine();

		// A null saved model shows an empty field, while the model field itself stays null so no
		// id is sent for it.
		this.productAutoTextView.setText((this.productModel != null) ? productModel.getName() : "");
		this.sectorAutoTextView.setText((this.sectorModel != null) ? sectorModel.getName() : "");
		this.processAutoTextView.setText((this.processModel != null) ? processModel.getName() : "");
		this.operationAutoTextView.setText((this.operationModel != null) ? operationModel.getName() : "");
		this.machineAutoTextView.setText((this.machineModel != null) ? machineModel.getName() : "");
		// The four text boxes are overwritten with the stored strings in every case, unlike
		// loadStandardStudyHeader, which skips missing entries.
		this.additionalEditText.setText(lastStudyDataHolder.getAdditional());
		this.obsEditText.setText(lastStudyDataHolder.getObservation());
		this.operatorEditText.setText(lastStudyDataHolder.getOperator());
		this.vrsEditText.setText(lastStudyDataHolder.getVersion());
	}

	/**
	 * Preenche o cabeçalho do estudo padrão; o array traz complemento,
	 * operador e versão, nessa ordem.
	 */
	public void loadStandardStudyHeader(SectorModel initialSector, ProcessModel initialProcess, OperationModel initialOperation, MachineModel initialMachine, String[] additionalOperatorVrs) {
		// The product selection and its field are not touched; only sector, process, operation and
		// machine are replaced, with null shown as an empty field.
		this.sectorModel = initialSector;
		this.processModel = initialProcess;
		this.operationModel = initialOperation;
		this.machineModel = initialMachine;
		this.sectorAutoTextView.setText((this.sectorModel != null) ? sectorModel.getName() : "");
		this.processAutoTextView.setText((this.processModel != null) ? processModel.getName() : "");
		this.operationAutoTextView.setText((this.operationModel != null) ? operationModel.getName() : "");
		this.machineAutoTextView.setText((this.machineModel != null) ? machineModel.getName() : "");

		// additionalOperatorVrs must not be null. An entry is applied only when present and
		// neither null nor the text "null", so {"A", "null"} sets the complement to "A" and leaves
		// the operator and version boxes unchanged.
		if (additionalOperatorVrs.length > 0) {
			if (additionalOperatorVrs[0] != null && !"null".equals(additionalOperatorVrs[0])) {
				this.additionalEditText.setText(additionalOperatorVrs[0]);
			}
		}

		if (additionalOperatorVrs.length > 1) {
			if (additionalOperatorVrs[1] != null && !"null".equals(additionalOperatorVrs[1])) {
				this.operatorEditText.setText(additionalOperatorVrs[1]);
			}
		}

		if (additionalOperatorVrs.length > 2) {
			if (additionalOperatorVrs[2] != null && !"null".equals(additionalOperatorVrs[2])) {
				this.vrsEditText.setText(additionalOperatorVrs[2]);
			}
		}
	}

	/**
	 * Passes the current selections to the operation adapter before it loads its first data, so it
	 * must run after the model fields are restored and after loadAdapters has built the adapter.
	 */
	public void loadOperationListAdapterData() {
		LastStudyDataHolder lastStudyDataHolder = LastStudyDataHolder.getInstance();

		if (!lastStudyDataHolder.isFilled()) {
			return;
		}

		// A missing selection is passed as id 0; for example, with only a sector chosen the
		// adapter gets product 0, that sector's id and process 0.
		operationListAdapter.selectedProduct = productModel != null ? productModel.getId() : 0;
		operationListAdapter.selectedSector = sectorModel != null ? sectorModel.getId() : 0;
		operationListAdapter.selectedProcess = processModel != null ? processModel.getId() : 0;

		operationListAdapter.loadInitialDataPublic();
	}

}
