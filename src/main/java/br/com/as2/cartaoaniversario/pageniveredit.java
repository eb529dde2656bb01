/*
 * Runs a form page that creates, edits and deletes one birthday record in the tblBirthdays table:
 * name, next birthday date, contact fields, relation, notes and an avatar picture. The record id
 * is kept in starter._selectedbirthdayid; zero means a new record, and saving a new record stores
 * the inserted id there. _b4xpage_created builds the views, _b4xpage_appear fills them through
 * _loadrecord, and the action bar buttons save, delete or close. Saving, deleting and the close
 * request run as resumable state machines that pause on message boxes and resume with the dialog
 * result. The avatar bitmap is shared with the image chooser and later showings through
 * starter._productbitmap.
 */
package br.com.as2.cartaoaniversario;

import android.graphics.Bitmap;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pageniveredit extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Filled once per class by the first instance's innerInitialize and then passed to every later
	 * BA, so the sub table is loaded only once.
	 */
	private static HashMap<String, Method> htSubs;

	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	/**
	 * Set by a rotation or a newly chosen picture and cleared by _loadrecord; on save it decides
	 * whether the photo file and AvatarFile column are written.
	 */
	public boolean _imagechanged = false;
	/**
	 * Guards against reloading over unsaved edits; set on appear and cleared on disappear.
	 */
	public boolean _recordloaded = false;
	public contactsutils _contactsutilsmodule = null;
	public slinptypeconst _sltinptype = null;

	public PanelWrapper _pnlab = null;

	public clsactionbar _actionbar = null;
	public ScrollViewWrapper _svmain = null;
	public ButtonWrapper _btndate = null;
	public EditTextWrapper _txtname = null;
	/**
	 * Tracks whether the name field has focus, so _ime_heightchanged leaves the layout alone while
	 * the name is being typed.
	 */
	public boolean _txtname_gotfocus = false;
	public EditTextWrapper _txtnotes = null;
	public PanelWrapper _pnlavatar = null;
	public ImageViewWrapper _imgavatar = null;
	/**
	 * Base height of the scroll view's inner panel, taken from the content panel's height after
	 * the layout loads.
	 */
	public long _xsvmainbasev = 0L;
	/**
	 * Ticks of the chosen birthday; 0 means no date has been chosen yet, and the date dialog then
	 * starts at the current time.
	 */
	public long _loadeddate = 0L;
	public ButtonWrapper _btnrotate = null;
	public String _relation = "";
	public PanelWrapper _pcontent = null;
	public SpinnerWrapper _spnrelat = null;
	public EditTextWrapper _edtcelular = null;
	public EditTextWrapper _edttelefone = null;
	public EditTextWrapper _edtmail = null;
	/**
	 * Stored as an integer flag through funcoes._booltoint; set to true only by the schedule
	 * button before it saves.
	 */
	public boolean _agendado = false;
	public dateutils _dateutils = null;
	public main _main = null;
	public historico _historico = null;
	public starter _starter = null;
	public funcoes _funcoes = null;
	public crop _crop = null;
	public backup _backup = null;
	public actchooseimage _actchooseimage = null;
	public dbutils3 _dbutils3 = null;
	public firebasemessaging _firebasemessaging = null;
	public global _global = null;
	public moddrawables _moddrawables = null;
	public msgerro _msgerro = null;
	public restaura _restaura = null;
	public scalexy _scalexy = null;
	public statemanager _statemanager = null;
	public b4xcollections _b4xcollections = null;
	public b4xpages _b4xpages = null;
	public dbutils _dbutils = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	/**
	 * The BA is created only on the first call, so a second _initialize on the same instance
	 * reuses it. In shell mode _class_globals is called by reflection; otherwise it runs as the
	 * class_globals event. Either way every view wrapper is a fresh, not yet initialized object
	 * until the page layouts load.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "br.com.as2.cartaoaniversario.pageniveredit");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", pageniveredit.class).invoke(this, new Object[]{null});
			return;
		}
		this.ba.raiseEvent2(null, true, "class_globals", false);
	}

	/**
	 * Hands the chooser this page and the avatar view's current pixel size through its static
	 * fields before starting it. callSub routes a later CHOSENIMAGE call to _chosenimage.
	 */
	public String _openchooseimage() throws Exception {
		actchooseimage._callerpage = this;
		actchooseimage._targetwidth = _imgavatar.getWidth();
		actchooseimage._targetheight = _imgavatar.getHeight();
		Common.StartActivity(ba, actchooseimage.getObject());
		return "";
	}

	/**
	 * Paints the action bar with a two-stop gradient from a deeper to a lighter sky blue, running
	 * top to bottom, with square corners (radius 0).
	 */
	public String _actionbar_cor() throws Exception {
		GradientDrawable _gc = new GradientDrawable();
		int[] _colors = new int[2];
		_colors[0] = Colors.RGB(75, 180, 245);
		_colors[1] = Colors.RGB(135, 206, 250);
		_gc.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"), _colors);
		_gc.setCornerRadius(Common.DipToCurrent(0));
		_actionbar._setbackgrounddrawable(_gc.getObject());
		return "";
	}

	public String _b4xpage_appear() throws Exception {
		// A bitmap cached by the chooser or an earlier save is applied first; on a first showing
		// _loadrecord replaces it with the record's own photo.
		if (starter._productbitmap.IsInitialized()) {
			_imgavatar.setBitmap(starter._productbitmap.getObject());
		}
		// The record is loaded once per showing: appearing again without a disappear in between
		// (back from the image chooser) keeps the edits and the chosen picture.
		if (!_recordloaded) {
			_loadrecord();
		}
		_recordloaded = true;
		return "";
	}

	public String _b4xpage_background() throws Exception {
		return "";
	}

	/**
	 * Runs the close request as a resumable sub and returns its wrapper, so the caller can wait
	 * for the boolean answer.
	 */
	public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
		ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		pageniveredit parent;

		public ResumableSub_B4XPage_CloseRequest(pageniveredit parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						this.state = -1;
						// Drops the cached image before the page closes
						starter._productbitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
						// Returning true lets the close go ahead; this page never refuses it.
						Common.ReturnFromResumableSub(this, true);
						return;
				}
			}
		}
	}

	/**
	 * Order matters: the base layout must load before the action bar can use _pnlab's height, and
	 * the scroll view must be added before the EventDetails layout is loaded into its panel. The
	 * scroll view's height is the full screen height minus the action bar's height.
	 */
	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
		_root = _root1;
		_contactsutilsmodule._initialize(ba);
		_root.LoadLayout("laymodel", ba);
		_actionbar._initialize(ba, _pnlab, true, true, _pnlab.getHeight(), false, this);
		_actionbar_layout();
		_svmain.Initialize(ba, Common.PerYToCurrent(100.0F, ba) - _pnlab.getHeight());
		_pcontent.AddView(_svmain.getObject(), 0, 0, _pcontent.getWidth(), _pcontent.getHeight());
		_svmain.getPanel().LoadLayout("EventDetails", ba);
		_xsvmainbasev = _pcontent.getHeight();
		_svmain.getPanel().setHeight((int) _xsvmainbasev);
		_spnrelat.Clear();
		// The order of these items is what _loadrecord matches the stored relation text against;
		// index 0 is the default for a new record.
		_spnrelat.AddAll(Common.ArrayToList(new String[]{"Amizade", "Amoroso", "Familiar", "Escolar", "Trabalho", "Rede Social"}));
		_imgavatar.setGravity(Bit.Or(Gravity.CENTER, Gravity.FILL));
		_imgavatar.setBitmap(Common.LoadBitmap(File.getDirAssets(), "blank_image.jpg").getObject());
		_pnlavatar.setBackground(moddrawables.createPressedStateList(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _pnlavatar.getObject()), global._getreddrawable(ba)).getObject());
		_btndate.setText(BA.ObjectToCharSequence("Selecionar PRÓXIMO Aniversário"));
		// The tag starts as the integer 0, while _saverecord compares it with the string "0" and
		// _loadrecord and _btndate_click replace it.
		_btndate.setTag(0);
		_loadeddate = 0L;
		_imgavatar.setTag(0);
		_sltinptype._initialize(ba);
		// The name field gets text input with each word capitalized.
		_sltinptype._setinputtype(_txtname, new int[]{_sltinptype._type_class_text(), _sltinptype._type_text_flag_cap_words()});
		return "";
	}

	public String _b4xpage_disappear() throws Exception {
		_recordloaded = false;
		return "";
	}

	public String _b4xpage_foreground() throws Exception {
		return "";
	}

	/**
	 * Checks only the untrimmed name length and the button caption, then marks the record as
	 * scheduled. _saverecord is started without waiting for it, so the calendar intent is sent
	 * right away, even while a save message box is still open.
	 */
	public String _btnagendar_click() throws Exception {
		CSBuilder _msg = new CSBuilder();
		if (_txtname.getText().length() == 0) {
			_msg.Initialize();
			_msg.BackgroundColor(Colors.Yellow).Color(Colors.Red).Append(BA.ObjectToCharSequence("Informe o nome do aniversariante!"));
			_msg.PopAll();
			Common.ToastMessageShow(BA.ObjectToCharSequence(_msg.getObject()), false);
			return "";
		}
		if (_btndate.getText().equals("Selecionar PRÓXIMO Aniversário")) {
			_msg.Initialize();
			_msg.BackgroundColor(Colors.Yellow).Color(Colors.Red).Append(BA.ObjectToCharSequence("Selecione a data do aniversário!"));
			_msg.PopAll();
			Common.ToastMessageShow(BA.ObjectToCharSequence(_msg.getObject()), false);
			return "";
		}
		_agendado = true;
		_saverecord();
		_addtocalendar();
		return "";
	}

	public String _btndate_click() throws Exception {
		// The dialog is preset to the stored date when there is one. Only a positive answer
		// changes state, storing the ticks in both the field and the button tag and showing the
		// formatted date as the caption; cancelling keeps the previous choice.
		InputDialog.DateDialog _dlg = new InputDialog.DateDialog();
		_dlg.ShowCalendar = false;
		if (_loadeddate == 0L) {
			_dlg.setDateTicks(DateTime.getNow());
		} else {
			_dlg.setDateTicks(_loadeddate);
		}
		if (_dlg.Show("", "Data Próximo Aniversário", "Confirmar", "Cancelar", "", ba, (Bitmap) Common.Null) == DialogResponse.POSITIVE) {
			_loadeddate = _dlg.getDateTicks();
			_btndate.setText(BA.ObjectToCharSequence(global._formatdate(ba, _loadeddate)));
			_btndate.setTag(_loadeddate);
		}
		return "";
	}

	/**
	 * Each tap turns the shown bitmap by 90 degrees from its current orientation, so four taps
	 * bring it back, and marks the picture as changed for the next save.
	 */
	public String _btnrotate_click() throws Exception {
		CanvasWrapper.BitmapWrapper _rotated = funcoes._rotatebitmap(ba, (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _imgavatar.getBitmap()), 90.0F);
		_imgavatar.setBitmap(_rotated.getObject());
		_imagechanged = true;
		return "";
	}

	/**
	 * An uninitialized bitmap is ignored, which leaves the current picture and the changed flag as
	 * they were. A valid one is also cached in starter._productbitmap so the next appear shows it
	 * again. Any failure is logged and reported with a toast.
	 */
	public String _chosenimage(CanvasWrapper.BitmapWrapper _bmp) throws Exception {
		try {
			if (_bmp.IsInitialized()) {
				_imgavatar.setBitmap(_bmp.getObject());
				starter._productbitmap = _bmp;
				_imagechanged = true;
			}
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("457671688", BA.ObjectToString(Common.LastException(ba)), 0);
			Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao selecionar imagem!"), false);
		}
		return "";
	}

	/**
	 * Resets every field to an empty wrapper or default value; the real views are attached later
	 * when the layouts are loaded.
	 */
	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_imagechanged = false;
		_recordloaded = false;
		_contactsutilsmodule = new contactsutils();
		_sltinptype = new slinptypeconst();
		_pnlab = new PanelWrapper();
		_actionbar = new clsactionbar();
		_svmain = new ScrollViewWrapper();
		_btndate = new ButtonWrapper();
		_txtname = new EditTextWrapper();
		_txtname_gotfocus = false;
		_txtnotes = new EditTextWrapper();
		_pnlavatar = new PanelWrapper();
		_imgavatar = new ImageViewWrapper();
		_xsvmainbasev = 0L;
		_loadeddate = 0L;
		_btnrotate = new ButtonWrapper();
		_relation = "";
		_pcontent = new PanelWrapper();
		_spnrelat = new SpinnerWrapper();
		_edtcelular = new EditTextWrapper();
		_edttelefone = new EditTextWrapper();
		_edtmail = new EditTextWrapper();
		_agendado = false;
		return "";
	}

	public String _actionbar_layout() throws Exception {
		LabelWrapper _title = _actionbar._lbltitle;
		// The title starts one navigation-button height from the left edge, which clears a square
		// button.
		_title.setLeft(_actionbar._getnavbutton().getHeight());
		_title.setText(BA.ObjectToCharSequence("Cadastro"));
		_title.setTextColor(Colors.Black);
		_title.setTextSize(18.0F);
		if (funcoes._istablet(ba)) {
			// On tablets the size grows by 30% and is rounded down, for example 18 × 1.3 = 23.4
			// becomes 23.
			_title.setTextSize((float) Common.Floor(_title.getTextSize() * 1.3));
		}
		// The event names given here are the subs called by the action bar: _home_click,
		// _save_click and _delete_click.
		_actionbar._addbutton(Common.LoadBitmap(File.getDirAssets(), "ic_arrow_left_black_24dp.png").getObject(), "", (byte) 5, (short) 1, "Home_Click", "", 0);
		_actionbar._addbutton(Common.LoadBitmap(File.getDirAssets(), "ic_action_accept.png").getObject(), "", (byte) 5, (short) -1, "Save_Click", "", 0);
		_actionbar._addbutton(Common.LoadBitmap(File.getDirAssets(), "delete-forever-outline-custom.png").getObject(), "", (byte) 5, (short) -1, "Delete_Click", "", 0);
		_actionbar_cor();
		return "";
	}

	public String _delete_click(clsactionbar _bar, ConcreteViewWrapper _button) throws Exception {
		_deleterecord();
		return "";
	}

	/**
	 * Starts the delete flow; it returns as soon as the first message box is shown, and the rest
	 * runs when the dialog answers.
	 */
	public void _deleterecord() throws Exception {
		new ResumableSub_DeleteRecord(this).resume(ba, null);
	}

	public static class ResumableSub_DeleteRecord extends BA.ResumableSub {
		pageniveredit parent;
		int _result = 0;
		SQL _sql = null;

		public ResumableSub_DeleteRecord(pageniveredit parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// Each state sets the next one before doing its work; a message box state returns, and
			// the dialog result later resumes through state 17 or 18, which copy result[0] into
			// _result.
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						break;
					case 1:
						// A record that was never saved has nothing to delete
						this.state = 12;
						// For an unsaved record: a blank name skips straight to state 11, which
						// shows "not deleted" and closes the page.
						if (starter._selectedbirthdayid == 0L) {
							this.state = 3;
						}
						break;
					case 3:
						this.state = 4;
						break;
					case 4:
						this.state = 11;
						// A non-blank name means typed data would be lost, so the user is asked
						// first.
						if (parent._txtname.getText().trim().length() != 0) {
							this.state = 6;
						}
						break;
					case 6:
						this.state = 7;
						// Here "Não" is the negative button; a cancelled dialog is not negative,
						// so it falls through to closing the page like "Sim".
						Common.Msgbox2Async(BA.ObjectToCharSequence("Alterações não salvas serão perdidas. Deseja continuar?"), BA.ObjectToCharSequence("Excluir"), "Sim", "", "Não", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), ba, true);
						Common.WaitFor("msgbox_result", ba, this, null);
						this.state = 17;
						return;
					case 7:
						this.state = 10;
						if (_result == DialogResponse.NEGATIVE) {
							this.state = 9;
						}
						break;
					case 9:
						this.state = 10;
						// Answering "Não" ends the flow with the page still open.
						return;
					case 10:
						this.state = 11;
						break;
					case 11:
						this.state = 12;
						Common.ToastMessageShow(BA.ObjectToCharSequence("Registro não apagado!"), false);
						b4xpages._closepage(ba, parent);
						return;
					case 12:
						this.state = 13;
						// For a saved record "Não" is the cancel button, and only a positive
						// answer deletes; any other answer ends the flow with the page open.
						Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja apagar este registro?"), BA.ObjectToCharSequence("Excluir?"), "Sim", "Não", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), ba, true);
						Common.WaitFor("msgbox_result", ba, this, null);
						this.state = 18;
						return;
					case 13:
						this.state = 16;
						if (_result == DialogResponse.POSITIVE) {
							this.state = 15;
						}
						break;
					case 15:
						this.state = 16;
						_sql = global._opendatabase(ba, false);
						// Removes the row, then the photo file named after the same id, then
						// closes the page; starter._selectedbirthdayid keeps the deleted id.
						dbutils3._execnonquery(ba, _sql, "DELETE FROM tblBirthdays WHERE ID = " + BA.NumberToString(starter._selectedbirthdayid));
						_sql.Close();
						File.Delete(funcoes._getphotosfolder(ba), BA.NumberToString(starter._selectedbirthdayid) + ".jpg");
						b4xpages._closepage(ba, parent);
						break;
					case 16:
						this.state = -1;
						break;
					case 17:
						this.state = 7;
						_result = (Integer) result[0];
						break;
					case 18:
						this.state = 13;
						_result = (Integer) result[0];
						break;
					default:
						break;
				}
			}
		}
	}

	public String _home_click(clsactionbar _bar, ConcreteViewWrapper _button) throws Exception {
		b4xpages._closepage(ba, this);
		return "";
	}

	/**
	 * Moves the root so its bottom edge sits at the new visible height, for example height 1000
	 * and new height 600 give a top of -400. Nothing moves while the name field has focus.
	 */
	public String _ime_heightchanged(int _newheight, int _oldheight) throws Exception {
		if (_txtname_gotfocus) {
			return "";
		}
		_root.setTop(_newheight - _root.getHeight());
		return "";
	}

	/**
	 * Returns the page itself so the caller can keep the initialized instance.
	 */
	public Object _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		return this;
	}

	public String _loadrecord() throws Exception {
		int _index = 0;
		SQL _sql = global._opendatabase(ba, false);
		_imagechanged = false;
		// With a nonzero id the form is filled from the stored row; if the query returns no row
		// the fields keep whatever they held.
		if (starter._selectedbirthdayid != 0L) {
			Map _record = dbutils3._querytomap(ba, _sql, "SELECT * FROM tblBirthdays WHERE ID = " + BA.NumberToString(starter._selectedbirthdayid));
			if (_record.IsInitialized() && _record.getSize() != 0) {
				_txtname.setText(BA.ObjectToCharSequence(_record.GetDefault("FriendsName", "")));
				int _nm = (int) BA.ObjectToNumber(_record.Get("BirthMonth"));
				int _nd = (int) BA.ObjectToNumber(_record.Get("BirthDay"));
				int _ny = (int) BA.ObjectToNumber(_record.Get("BirthYear"));
				// Rebuilds the ticks from the stored year, month and day, for example 2025, 3 and
				// 14 give that date's ticks, which become both _loadeddate and the button tag.
				_loadeddate = dateutils._setdate(ba, _ny, _nm, _nd);
				_btndate.setTag(_loadeddate);
				if (_loadeddate != 0L) {
					_btndate.setText(BA.ObjectToCharSequence(global._formatdate(ba, _loadeddate)));
				} else {
					_btndate.setText(BA.ObjectToCharSequence("Selecionar PRÓXIMO Aniversário"));
				}
				_edtmail.setText(BA.ObjectToCharSequence(_record.Get("mail")));
				_edtcelular.setText(BA.ObjectToCharSequence(_record.Get("mobile")));
				_edttelefone.setText(BA.ObjectToCharSequence(_record.Get("phone")));
				_agendado = funcoes._iseqtoone(ba, (int) BA.ObjectToNumber(_record.GetDefault("agendado", 0)));
				_relation = BA.ObjectToString(_record.Get("tiporelac"));
				final int limit = _spnrelat.getSize() - 1;
				// Selects the first spinner item equal to the stored relation; with no match the
				// current selection stays.
				for (; _index <= limit; _index++) {
					if (_spnrelat.GetItem(_index).equals(_relation)) {
						_spnrelat.setSelectedIndex(_index);
						break;
					}
				}
				_txtnotes.setText(BA.ObjectToCharSequence(_record.GetDefault("Notes", "")));
				try {
					// Loads the photo sampled down to the view's size, which keeps large files
					// from using full memory.
					_imgavatar.setBitmap(Common.LoadBitmapSample(funcoes._getphotosfolder(ba), BA.NumberToString(starter._selectedbirthdayid) + ".jpg", _imgavatar.getWidth(), _imgavatar.getHeight()).getObject());
				} catch (Exception e) {
					ba.setLastException(e);
					// No saved avatar: fall back to the default picture
					_imgavatar.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "thumb_user.png", _imgavatar.getWidth(), _imgavatar.getHeight()).getObject());
				}
			}
		} else {
			// A new record clears every field; the tag becomes the string "0", which is the value
			// _saverecord treats as no date chosen.
			_txtname.setText(BA.ObjectToCharSequence(""));
			_btndate.setTag("0");
			_btndate.setText(BA.ObjectToCharSequence("Selecionar PRÓXIMO Aniversário"));
			_loadeddate = 0L;
			_txtnotes.setText(BA.ObjectToCharSequence(""));
			_edtmail.setText(BA.ObjectToCharSequence(""));
			_edtcelular.setText(BA.ObjectToCharSequence(""));
			_edttelefone.setText(BA.ObjectToCharSequence(""));
			_spnrelat.setSelectedIndex(0);
			_agendado = false;
			_imgavatar.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "thumb_user.png", _imgavatar.getWidth(), _imgavatar.getHeight()).getObject());
		}
		_sql.Close();
		return "";
	}

	/**
	 * Asks the system calendar to create an event through an insert intent; the user confirms it
	 * in the calendar app.
	 */
	public String _addtocalendar() throws Exception {
		IntentWrapper _inti = new IntentWrapper();
		_inti.Initialize("android.intent.action.INSERT", "content://com.android.calendar/events");
		_inti.PutExtra("title", "Aniversário: " + _txtname.getText());
		_inti.PutExtra("description", "Confira detalhes no app Cartão de Aniversário");
		_inti.PutExtra("eventLocation", "");
		// Event from 9h to 10h on the birthday, repeated every year
		_inti.PutExtra("beginTime", _loadeddate + 9 * DateTime.TicksPerHour);
		_inti.PutExtra("endTime", _loadeddate + 10 * DateTime.TicksPerHour);
		_inti.PutExtra("rrule", "freq=YEARLY");
		Common.StartActivity(ba, _inti.getObject());
		return "";
	}

	public String _pnlavatar_click() throws Exception {
		_openchooseimage();
		return "";
	}

	/**
	 * Starts the save flow; the wait inside the resumable sub lets this handler return at once.
	 */
	public void _save_click(clsactionbar _bar, ConcreteViewWrapper _button) throws Exception {
		new ResumableSub_Save_Click(this).resume(ba, null);
	}

	public static class ResumableSub_Save_Click extends BA.ResumableSub {
		pageniveredit parent;

		public ResumableSub_Save_Click(pageniveredit parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			switch (state) {
				case 0:
					this.state = 1;
					// The page closes once the record is written; a save refused by a check never
					// completes, so the form stays open with its input.
					Common.WaitFor("complete", ba, this, parent._saverecord());
					return;
				case 1:
					this.state = -1;
					b4xpages._closepage(ba, parent);
					return;
			}
		}
	}

	public String _savebitmap(CanvasWrapper.BitmapWrapper _bmp, String _dir, String _filename) throws Exception {
		// Overwrites any existing file of that name. The quality value 80 has no effect with PNG,
		// which Android compresses losslessly.
		File.OutputStreamWrapper _out = File.OpenOutput(_dir, _filename, false);
		_bmp.WriteToStream(_out.getObject(), 80, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
		_out.Close();
		return "";
	}

	/**
	 * Starts the save and returns its wrapper at once; callers that wait on it get true when the
	 * row has been written.
	 */
	public Common.ResumableSubWrapper _saverecord() throws Exception {
		ResumableSub_SaveRecord rsub = new ResumableSub_SaveRecord(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	public static class ResumableSub_SaveRecord extends BA.ResumableSub {
		pageniveredit parent;
		int _result = 0;
		SQL _sql = null;
		Map _m = null;
		int _nm = 0;
		int _nd = 0;
		int _ny = 0;

		public ResumableSub_SaveRecord(pageniveredit parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// Each state sets the next one before doing its work; states 3 and 6 show a message
			// box and return, and states 35 and 36 handle its result.
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						// Hides the soft keyboard before any checks so the message boxes are not
						// covered.
						global._hidekeyboard(ba, (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) parent._root.getObject()));
						break;
					case 1:
						this.state = 4;
						// A name of only spaces counts as missing here, unlike the length check in
						// _btnagendar_click.
						if (parent._txtname.getText().trim().length() == 0) {
							this.state = 3;
						}
						break;
					case 3:
						this.state = 4;
						Common.Msgbox2Async(BA.ObjectToCharSequence("Informe o nome do aniversariante!"), BA.ObjectToCharSequence("Dados Incompletos"), "OK", "", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), ba, true);
						Common.WaitFor("msgbox_result", ba, this, null);
						this.state = 35;
						return;
					case 4:
						this.state = 7;
						if (parent._btndate.getTag().equals("0")) {
							this.state = 6;
						}
						break;
					case 6:
						this.state = 7;
						Common.Msgbox2Async(BA.ObjectToCharSequence("Selecione a data do aniversário!"), BA.ObjectToCharSequence("Dados Incompletos"), "OK", "", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), ba, true);
						Common.WaitFor("msgbox_result", ba, this, null);
						this.state = 36;
						return;
					case 7:
						this.state = 8;
						// The date columns come from _loadeddate in the device's time zone: month
						// 1 to 12, day of month and year, plus the full ticks in BirthdayFull.
						_sql = global._opendatabase(ba, false);
						_m = new Map();
						_m.Initialize();
						_m.Put("FriendsName", parent._txtname.getText());
						_nm = DateTime.GetMonth(parent._loadeddate);
						_nd = DateTime.GetDayOfMonth(parent._loadeddate);
						_ny = DateTime.GetYear(parent._loadeddate);
						_m.Put("BirthMonth", _nm);
						_m.Put("BirthDay", _nd);
						_m.Put("BirthYear", _ny);
						_m.Put("BirthdayFull", parent._loadeddate);
						break;
					case 8:
						this.state = 13;
						// Empty contact fields are stored as empty strings rather than left out of
						// the map.
						if (parent._edtmail.getText().length() > 0) {
							this.state = 10;
						} else {
							this.state = 12;
						}
						break;
					case 10:
						this.state = 13;
						_m.Put("mail", parent._edtmail.getText());
						break;
					case 12:
						this.state = 13;
						_m.Put("mail", "");
						break;
					case 13:
						this.state = 18;
						if (parent._edtcelular.getText().length() > 0) {
							this.state = 15;
						} else {
							this.state = 17;
						}
						break;
					case 15:
						this.state = 18;
						_m.Put("mobile", parent._edtcelular.getText());
						break;
					case 17:
						this.state = 18;
						_m.Put("mobile", "");
						break;
					case 18:
						this.state = 23;
						if (parent._edttelefone.getText().length() > 0) {
							this.state = 20;
						} else {
							this.state = 22;
						}
						break;
					case 20:
						this.state = 23;
						_m.Put("phone", parent._edttelefone.getText());
						break;
					case 22:
						this.state = 23;
						_m.Put("phone", "");
						break;
					case 23:
						this.state = 24;
						_m.Put("EventType", 1);
						_m.Put("Notes", parent._txtnotes.getText());
						_m.Put("agendado", funcoes._booltoint(ba, parent._agendado));
						// The relation saved is the spinner's current item, which _loadrecord
						// later matches back to select it.
						parent._relation = parent._spnrelat.GetItem(parent._spnrelat.getSelectedIndex());
						_m.Put("tiporelac", parent._relation);
						break;
					case 24:
						// A zero id means a new record
						this.state = 29;
						// Insert returns the new id and stores it in the shared id, so a second
						// save on the same page updates that row instead of inserting again.
						if (starter._selectedbirthdayid == 0L) {
							this.state = 26;
						} else {
							this.state = 28;
						}
						break;
					case 26:
						this.state = 29;
						starter._selectedbirthdayid = dbutils3._insertmap(ba, _sql, "tblBirthdays", _m);
						break;
					case 28:
						this.state = 29;
						dbutils3._updaterecord(ba, _sql, "tblBirthdays", _m, "WHERE ID = " + BA.NumberToString(starter._selectedbirthdayid));
						break;
					case 29:
						this.state = 34;
						// Only a changed picture writes a photo: the row gets AvatarFile named
						// after the id, and the bitmap is saved to the photos folder under that
						// name.
						if (parent._imagechanged) {
							this.state = 31;
						} else {
							this.state = 33;
						}
						break;
					case 31:
						this.state = 34;
						_m.Put("AvatarFile", BA.NumberToString(starter._selectedbirthdayid) + ".jpg");
						dbutils3._updaterecord(ba, _sql, "tblBirthdays", _m, "WHERE ID = " + BA.NumberToString(starter._selectedbirthdayid));
						parent._savebitmap((CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), parent._imgavatar.getBitmap()), funcoes._getphotosfolder(ba), BA.NumberToString(starter._selectedbirthdayid) + ".jpg");
						// Caches the saved bitmap so the next appear shows it before the record
						// reloads.
						starter._productbitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), parent._imgavatar.getBitmap());
						break;
					case 33:
						this.state = 34;
						_m.Put("AvatarFile", "");
						break;
					case 34:
						this.state = -1;
						Common.ToastMessageShow(BA.ObjectToCharSequence("Aniversário salvo com sucesso!"), false);
						_sql.Close();
						// The boolean result completes the wait in ResumableSub_Save_Click, which
						// then closes the page.
						Common.ReturnFromResumableSub(this, true);
						break;
					case 35:
						this.state = 4;
						// After the warning the flow focuses the field and returns without
						// resuming, so this save never finishes or closes the page.
						_result = (Integer) result[0];
						parent._txtname.RequestFocus();
						return;
					case 36:
						this.state = 7;
						_result = (Integer) result[0];
						parent._btndate.RequestFocus();
						return;
					default:
						break;
				}
			}
		}
	}

	public String _txtname_focuschanged(boolean _hasfocus) throws Exception {
		_txtname_gotfocus = _hasfocus;
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		if (BA.fastSubCompare(sub, "CHOSENIMAGE")) {
			return _chosenimage((CanvasWrapper.BitmapWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}

	public void _msgbox_result(int _result) throws Exception {}
}
