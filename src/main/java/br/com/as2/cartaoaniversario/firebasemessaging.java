/*
 * Turns Firebase Cloud Messaging broadcasts into Android notifications. On the first call,
 * onReceive builds the shared process BA. It then raises receiver_receive, which initializes
 * firebaseMessage with the event prefix "fm" and passes it each intent. The resulting
 * fm_MessageArrived handler reads the message data. If it holds an image link, downloadBitmap
 * stores the image in the static logoBitmap and a big-picture notification follows; otherwise a
 * text notification is posted. All of these share the static processBA, mostCurrent,
 * firebaseMessage and logoBitmap, and _process_globals has to create the last two before any
 * receive uses them.
 */
package br.com.as2.cartaoaniversario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

public class firebasemessaging extends BroadcastReceiver {

	/**
	 * Stays true until the first onReceive finishes, so firebaseMessage is initialized only on the
	 * first receive in the process; if raising receiver_receive throws, it stays true.
	 */
	private static boolean firstTime = true;
	private ReceiverHelper _receiver;
	/**
	 * Created lazily on the first receive and reused afterwards; every resumable sub here resumes
	 * against this instance.
	 */
	public static BA processBA;

	/**
	 * Set to the latest receiver instance on each receive; both notification builders reach
	 * mainModule through it.
	 */
	static firebasemessaging mostCurrent;

	/**
	 * Initialized with prefix "fm" on the first receive, so its message events are dispatched to
	 * _fm_messagearrived.
	 */
	public static FirebaseNotificationsService.FirebaseMessageWrapper firebaseMessage;

	/**
	 * Written by a successful download and read by the big-picture notification; being static, it
	 * holds only the most recently downloaded image.
	 */
	public static B4XViewWrapper.B4XBitmapWrapper logoBitmap;
	public Common __c = null;
	public dateutils dateUtilsModule = null;
	public main mainModule = null;
	public historico historicoModule = null;
	public starter starterModule = null;
	public funcoes funcoesModule = null;
	public crop cropModule = null;
	public backup backupModule = null;
	public actchooseimage actChooseImageModule = null;
	public dbutils3 dbUtils3Module = null;
	public global globalModule = null;
	public moddrawables drawablesModule = null;
	public msgerro errorMsgModule = null;
	public restaura restoreModule = null;
	public scalexy scaleModule = null;
	public statemanager stateManagerModule = null;
	public b4xcollections b4xCollectionsModule = null;
	public b4xpages b4xPagesModule = null;
	public dbutils dbUtilsModule = null;
	public httputils2service httpUtilsService = null;
	public xuiviewsutils xuiViewsUtilsModule = null;

	/**
	 * Passed to httpjob as the event target, so its JobDone event comes back to this class.
	 */
	public static Class<?> getObject() {
		return firebasemessaging.class;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		mostCurrent = this;
		// First receive only: creates the BA, then runs main's initializeProcessGlobals by
		// reflection. Any exception from that call is rethrown unchecked and aborts this receive.
		if (processBA == null) {
			processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "br.com.as2.cartaoaniversario.firebasemessaging");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Loads this class's subs so that the raiseEvent calls in this method can dispatch
			// them by name.
			processBA.loadHtSubs(this.getClass());
		}
		_receiver = new ReceiverHelper(this);
		if (BA.isShellModeRuntimeCheck(processBA))
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.as2.cartaoaniversario.firebasemessaging", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
		processBA.setActivityPaused(false);
		BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***");
		// The raw intent is wrapped in an IntentWrapper before being raised, because
		// _receiver_receive takes the wrapper type.
		processBA.raiseEvent(null, "receiver_receive", firstTime, (anywheresoftware.b4a.objects.IntentWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), intent)));
		firstTime = false;
	}

	/**
	 * Runs the sub until its first wait, then returns a wrapper. Callers wait on it with
	 * "complete" and receive true only when the download succeeded.
	 */
	public static Common.ResumableSubWrapper downloadBitmap(String _link) throws Exception {
		ResumableSub_DownloadBitmap rsub = new ResumableSub_DownloadBitmap(null, _link);
		rsub.resume(processBA, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	// Downloads the image at the link into logoBitmap; completes with true on success.
	public static class ResumableSub_DownloadBitmap extends BA.ResumableSub {
		public ResumableSub_DownloadBitmap(br.com.as2.cartaoaniversario.firebasemessaging parent, String _link) {
			this.parent = parent;
			this._link = _link;
		}
		br.com.as2.cartaoaniversario.firebasemessaging parent;
		String _link;
		boolean _ret = false;
		httpjob _j = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			// The states run 0 (start download, wait for jobdone), 5 (store job), 1 (branch on
			// success), 3 (convert bitmap) and 4 (release and return). On a failed download the
			// path is 0, 5, 1, 4, which returns false and leaves logoBitmap unchanged.
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						this.state = 1;
						_ret = false;
						_j = new httpjob();
						// An empty job name is used, and the event target is this class, so the
						// WaitFor below catches its jobdone event.
						_j._initialize(processBA, "", firebasemessaging.getObject());
						_j._download(_link);
						Common.WaitFor("jobdone", processBA, this, _j);
						this.state = 5;
						return;
					case 5:
						this.state = 1;
						_j = (httpjob) result[0];
						break;
					case 1:
						this.state = 4;
						if (_j._success) {
							this.state = 3;
						}
						break;
					case 3:
						this.state = 4;
						firebasemessaging.logoBitmap = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _j._getbitmap().getObject());
						_ret = true;
						break;
					case 4:
						this.state = -1;
						// Reached on both the success and failure paths, so the job is released
						// before the result is returned.
						_j._release();
						Common.ReturnFromResumableSub(this, _ret);
						return;
				}
			}
		}
	}

	/**
	 * Raised by firebaseMessage under the "fm" prefix. It runs the handler until its first wait,
	 * which happens only on the image path.
	 */
	public static void _fm_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception {
		ResumableSub_fm_MessageArrived rsub = new ResumableSub_fm_MessageArrived(null, _message);
		rsub.resume(processBA, null);
	}

	// Shows a picture notification when the message carries an image link, a text notification otherwise.
	public static class ResumableSub_fm_MessageArrived extends BA.ResumableSub {
		public ResumableSub_fm_MessageArrived(br.com.as2.cartaoaniversario.firebasemessaging parent, FirebaseNotificationsService.RemoteMessageWrapper _message) {
			this.parent = parent;
			this._message = _message;
		}
		br.com.as2.cartaoaniversario.firebasemessaging parent;
		FirebaseNotificationsService.RemoteMessageWrapper _message;
		boolean _success = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
					{
						return;
					}
					case 0:
						this.state = 1;
						anywheresoftware.b4a.keywords.Common.LogImpl("447251457", "Message arrived", 0);
						// Logs the whole data map, which helps when the "image", "title" or "body"
						// keys are missing.
						anywheresoftware.b4a.keywords.Common.LogImpl("447251458", "Message data: " + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _message.GetData().getObject()), 0);
						if (true) break;

					case 1:
						this.state = 10;
						// The image value must be non-null and longer than two characters. For
						// example, "ab" goes to the text notification (state 9), while "abc"
						// starts a download (state 3).
						if (_message.GetData().Get((Object) ("image")) != null && BA.ObjectToString(_message.GetData().Get((Object) ("image"))).length() > 2) {
							this.state = 3;
						} else {
							this.state = 9;
						}
						if (true) break;

					case 3:
						this.state = 4;
						// Suspends until downloadBitmap completes; state 11 then takes its boolean
						// result from result[0].
						anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, firebasemessaging.downloadBitmap(BA.ObjectToString(_message.GetData().Get((Object) ("image")))));
						this.state = 11;
						return;
					case 11:
						this.state = 4;
						_success = (Boolean) result[0];
						if (true) break;

					case 4:
						this.state = 7;
						// On a failed download, states 11, 4, 7 and 10 follow, and neither
						// notification is posted.
						if (_success) {
							this.state = 6;
						}
						if (true) break;

					case 6:
						this.state = 7;
						_simple_notificationnb6img(BA.ObjectToString(_message.GetData().Get((Object) ("title"))), BA.ObjectToString(_message.GetData().Get((Object) ("body"))));
						if (true) break;

					case 7:
						this.state = 10;
						if (true) break;

					case 9:
						this.state = 10;
						_simple_notificationnb6txt(BA.ObjectToString(_message.GetData().Get((Object) ("title"))), BA.ObjectToString(_message.GetData().Get((Object) ("body"))));
						if (true) break;

					case 10:
						this.state = -1;
						if (true) break;
				}
			}
		}
	}

	public static String _process_globals() throws Exception {
		firebaseMessage = new FirebaseNotificationsService.FirebaseMessageWrapper();
		logoBitmap = new B4XViewWrapper.B4XBitmapWrapper();
		return "";
	}

	public static String _receiver_receive(boolean _firsttime, anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception {
		if (_firsttime) {
			firebaseMessage.Initialize(processBA, "fm");
		}
		firebaseMessage.HandleIntent(_intent.getObject());
		return "";
	}

	public static void _simple_notificationnb6img(String _title, String _body) throws Exception {
		ResumableSub_Simple_NotificationNB6Img rsub = new ResumableSub_Simple_NotificationNB6Img(null, _title, _body);
		rsub.resume(processBA, null);
	}

	/**
	 * Builds the big-picture notification from logoBitmap and posts it under id 2, separately from
	 * the text notification's id 1.
	 */
	public static class ResumableSub_Simple_NotificationNB6Img extends BA.ResumableSub {
		public ResumableSub_Simple_NotificationNB6Img(br.com.as2.cartaoaniversario.firebasemessaging parent, String _title, String _body) {
			this.parent = parent;
			this._title = _title;
			this._body = _body;
		}
		br.com.as2.cartaoaniversario.firebasemessaging parent;
		String _title;
		String _body;
		anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _smiley = null;
		anywheresoftware.b4a.objects.CSBuilder _title_builder = null;
		anywheresoftware.b4a.objects.CSBuilder _body_builder = null;
		nb6 _nb6 = null;
		anywheresoftware.b4a.objects.NotificationWrapper _notif = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
					{
						return;
					}
					case 0:
						this.state = -1;
						_smiley = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
						// Loads a 24 by 24 dip asset as the large icon; the same icon is used by
						// the text variant.
						_smiley = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(), "smiley.png", anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)), anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)), anywheresoftware.b4a.keywords.Common.False);
						_title_builder = new anywheresoftware.b4a.objects.CSBuilder();
						// CSBuilder wraps title and body as char sequences, which the big-picture
						// call expects instead of plain strings.
						_title_builder.Initialize().Append(BA.ObjectToCharSequence(_title)).PopAll();
						_body_builder = new anywheresoftware.b4a.objects.CSBuilder();
						_body_builder.Initialize().Append(BA.ObjectToCharSequence(_body)).PopAll();
						_nb6 = new nb6();
						_nb6._initialize(processBA, "default", anywheresoftware.b4a.keywords.Common.Application.getLabelName(), "DEFAULT").setAutoCancel(anywheresoftware.b4a.keywords.Common.True).setLargeIcon(_smiley);
						_nb6.setIconType("SMALL").setPriority(1);
						// Passes logoBitmap scaled to fit 256 by 256 dip with its aspect ratio
						// kept, then the full-size logoBitmap and the two char sequences. It
						// therefore depends on downloadBitmap having just stored a bitmap.
						_nb6.setBigPicture((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap) (firebasemessaging.logoBitmap.Resize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (256)), anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (256)), true).getObject())), (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap) (firebasemessaging.logoBitmap.getObject())), _title_builder.getObject(), _body_builder.getObject());
						_notif = new anywheresoftware.b4a.objects.NotificationWrapper();
						_notif = _nb6.build(_title, "", "fbPush", firebasemessaging.mostCurrent.mainModule.getObject());
						// Removes an earlier notification with the same id before showing the new one.
						_notif.Cancel((int) (2));
						// The sub returns here and resumes in state 1 after about 50 ms, so the
						// cancel and the new post happen in separate steps.
						anywheresoftware.b4a.keywords.Common.Sleep(processBA, this, (int) (50));
						this.state = 1;
						return;
					case 1:
						this.state = -1;
						// Posts under the same id 2 that was cancelled before the pause.
						_notif.Notify((int) (2));
						if (true) break;
				}
			}
		}
	}

	public static void _simple_notificationnb6txt(String _title, String _body) throws Exception {
		ResumableSub_Simple_NotificationNB6Txt rsub = new ResumableSub_Simple_NotificationNB6Txt(null, _title, _body);
		rsub.resume(processBA, null);
	}

	/**
	 * Builds a text-only notification with an accent color and posts it under id 1; otherwise it
	 * follows the same build, cancel, sleep and notify sequence as the image variant.
	 */
	public static class ResumableSub_Simple_NotificationNB6Txt extends BA.ResumableSub {
		public ResumableSub_Simple_NotificationNB6Txt(br.com.as2.cartaoaniversario.firebasemessaging parent, String _title, String _body) {
			this.parent = parent;
			this._title = _title;
			this._body = _body;
		}
		br.com.as2.cartaoaniversario.firebasemessaging parent;
		String _title;
		String _body;
		anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _smiley = null;
		nb6 _nb6 = null;
		anywheresoftware.b4a.objects.NotificationWrapper _notif = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
					{
						return;
					}
					case 0:
						this.state = -1;
						_smiley = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
						_smiley = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(), "smiley.png", anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)), anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)), anywheresoftware.b4a.keywords.Common.False);
						_nb6 = new nb6();
						_nb6._initialize(processBA, "default", anywheresoftware.b4a.keywords.Common.Application.getLabelName(), "DEFAULT").setAutoCancel(anywheresoftware.b4a.keywords.Common.True).setLargeIcon(_smiley);
						// Sets the accent color to RGB(50, 85, 200); the image variant sets no
						// color.
						_nb6.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50), (int) (85), (int) (200)));
						_nb6.setIconType("SMALL").setPriority(1);
						// Title and body are passed as plain strings with an empty middle
						// argument, unlike the char-sequence builders in the image variant.
						_nb6.setText(_title, "", _body);
						_notif = new anywheresoftware.b4a.objects.NotificationWrapper();
						_notif = _nb6.build(_title, "", "fbPush", firebasemessaging.mostCurrent.mainModule.getObject());
						// Removes an earlier notification with the same id before showing the new one.
						_notif.Cancel((int) (1));
						anywheresoftware.b4a.keywords.Common.Sleep(processBA, this, (int) (50));
						this.state = 1;
						return;
					case 1:
						this.state = -1;
						// Posts under id 1 after the 50 ms pause that followed the cancel of the
						// same id.
						_notif.Notify((int) (1));
						if (true) break;
				}
			}
		}
	}

	/**
	 * Logs the topic name before subscribing, so subscriptions show up in the log.
	 */
	public static String subscribeToTopic(String _topic) throws Exception {
		anywheresoftware.b4a.keywords.Common.LogImpl("447120385", "STT: " + _topic, 0);
		firebaseMessage.SubscribeToTopic(_topic);
		return "";
	}

	/**
	 * Every caller is subscribed to "general"; "testes" is added only when
	 * funcoes._check_device_developer returns true for this process.
	 */
	public static String _subscribetotopics() throws Exception {
		firebaseMessage.SubscribeToTopic("general");
		if (funcoes._check_device_developer(processBA)) {
			firebaseMessage.SubscribeToTopic("testes");
		}
		return "";
	}

	/**
	 * The counterpart of subscribeToTopic: it logs the topic and then unsubscribes from it.
	 */
	public static String unsubscribeFromTopic(String _topic) throws Exception {
		anywheresoftware.b4a.keywords.Common.LogImpl("447185921", "UTT: " + _topic, 0);
		firebaseMessage.UnsubscribeFromTopic(_topic);
		return "";
	}

	/**
	 * Empty handlers with the names of the "complete" and "jobdone" events; the waiting resumable
	 * subs above are what actually handle those events.
	 */
	public static void _complete(boolean _result) throws Exception {}

	public static void _jobdone(httpjob _job) throws Exception {}
}
