/*
 * Runs the app's starter service, which holds the state shared across the process and drives
 * in-app billing. The Android lifecycle callbacks build one shared BA context. They then raise
 * create, start, timeout and task-removed events to handler methods such as _service_create, which
 * sets up logging, ads, billing, the key-value store, the month lists and the database. Billing
 * work runs in resumable-sub classes whose resume methods are state machines: each pauses at a
 * WaitFor and continues when the matching billing_ event arrives. Purchases are restored,
 * acknowledged or consumed there, and a file in the internal folder, named by the device id,
 * records an active subscription.
 */
package br.com.as2.cartaoaniversario;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.stickerbook.StickerContentProvider;

import java.lang.reflect.Method;

/**
 * All fields except the module references are static, so every handler shares one copy per
 * process. The module references are instance fields and are always read through mostCurrent.
 */
public class starter extends Service {
    /**
     * Turns any broadcast aimed at this receiver into a start of the starter service.
     */
    public static class starter_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            Intent in = new Intent(context, starter.class);
            // The original broadcast rides along as an extra, so the service start keeps it. With
            // a null intent the service starts with no extra.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            // The helper starts the service from receiver context rather than calling startService
            // here directly.
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
        }

    }

    /**
     * Set in onCreate to the running service. Every static handler below reaches the other modules
     * and _service through it, so none of them may run before onCreate.
     */
    static starter mostCurrent;
    /**
     * Created only once per process, because onCreate rebuilds it only while it is null. Every
     * raised event, WaitFor, hook and helper call in this file goes through it.
     */
    public static BA processBA;
    /**
     * Wraps this service instance. It is rebuilt on every onCreate and used by handleStart and
     * _service_start.
     */
    private ServiceHelper _service;
    public static Phone.LogCat _logcat;
    public static int _niv_dia;
    public static String _sku_id1 = "";
    public static String _sku_id2 = "";
    public static String _sku_id5 = "";
    public static String _url_api = "";
    public static String _img_url = "";
    public static CanvasWrapper.BitmapWrapper _img_bmp;
    public static CanvasWrapper.BitmapWrapper _productbitmap;
    public static int _minversion;
    public static String _baseurl = "";
    public static keyvaluestore _keyvaluestore;
    /**
     * Holds the latest logcat text, trimmed by _logcat_logcatdata, plus the string that
     * _application_error appends before it opens the error screen.
     */
    public static StringBuilderWrapper _logbuffer;
    public static String _datadir = "";
    public static RuntimePermissions _r;
    public static String _temptext = "";
    public static String _temppath = "";
    public static int _counter;
    public static String _dbname = "";
    public static SQL _sql;
    public static String _adskey = "";
    public static adshelper _ads;
    public static boolean _adsloaded;
    public static long _lasttick;
    public static long _selectedbirthdayid;
    public static int _monthindex;
    public static String _dbpath = "";
    public static String _billing_key = "";
    public static boolean _fl_v;
    /**
     * Starts at 0 in _process_globals. It is set to 1 only by _confirmsubscription and by the
     * ads-purchase handler after a verified purchase.
     */
    public static int _subscriptionstate;
    public static boolean _sb_cp;
    public static int _statuscode;
    public static B4XViewWrapper.XUI _xui;
    public static String _dbfilename = "";
    public static String _subscriptionsecret = "";
    public static String _preco1 = "";
    public static String _preco2 = "";
    public static String _titulo1 = "";
    public static String _titulo2 = "";
    /**
     * Rebuilt by GetInventoryInformation from the subscription product chosen as _sku. It holds
     * title, description, price and name entries.
     */
    public static Map _subscriptiondetails;
    /**
     * Filled in the same pass as _subscriptiondetails, but from the other queried subscription
     * product, _sku2.
     */
    public static Map _inappdetails;
    /**
     * Thirteen display names built in _service_create, with index 0 for the free entry. Each index
     * pairs with the same index in _monthvalues.
     */
    public static List _monthnames;
    public static List _monthvalues;
    public static String _externaldir = "";
    public static FirebaseAnalyticsWrapper _analytics;
    public static int _starts;
    public static CanvasWrapper.BitmapWrapper _splash;
    public static BillingClientWrapper _billing;
    /**
     * Set from _get_device_id in _service_create. The ads handlers use it as a file name in the
     * internal folder and delete that file when an ads purchase is not completed or has been
     * consumed.
     */
    public static String _deviceid = "";
    public static String _weburl = "";
    public static fileprovider _fileprovider;
    public static boolean _adson;
    public static String _plano = "";
    public static int _exibe_ad;
    /**
     * Set from the same _get_device_id call result in _service_create. This names the internal
     * file that _write_asn creates and that the subscription paths delete.
     */
    public static String _subscriptionfilename = "";
    public static String _idpkg = "";
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public historico _historico = null;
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
     * Returns the class so other code can pass this module as a target, as _msgerro.getObject()
     * and _main.getObject() are passed to StartActivity and CallSubDelayed below.
     */
    public static Class<?> getObject() {
        return starter.class;
    }

    /**
     * Sets up the shared BA the first time a process creates the service, then binds this instance
     * and raises service_create. If layouts are still pending, the service stops itself.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // This must come first, because the handlers raised below read module references through
        // mostCurrent.
        mostCurrent = this;
        // A service that is re-created inside a live process reuses the existing processBA and
        // skips global initialisation.
        if (processBA == null) {
            processBA = new BA(this, null, null, "br.com.as2.cartaoaniversario", "br.com.as2.cartaoaniversario.starter");
            // In shell mode the runtime is told about the start before anything else happens.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Runs the main module's static initializeProcessGlobals by reflection. Any
                // failure is rethrown unchecked, so onCreate aborts rather than going on with
                // uninitialised globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main")
                        .getMethod("initializeProcessGlobals", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Indexes this class's handler methods. handleStart later looks up service_start in
            // this index.
            processBA.loadHtSubs(getClass());
            ServiceHelper.init();
        }
        // A new helper per instance: after the process survives a service restart, processBA
        // points at the current service.
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "br.com.as2.cartaoaniversario.starter", processBA,
                    _service, Common.Density);
        }
        // Marks the context as active before any event is raised.
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Dispatches to _service_create, which initialises billing, ads, the database and the
        // month lists.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // When the helper reports that layouts are not ready yet, this spontaneous start is
        // stopped. The work is then done later through the wait-for-layout path in onStartCommand.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
            BA.LogInfo("stopping spontaneous created service");
            stopSelf();
        }
    }

    /**
     * Old start callback, forwarded to onStartCommand with zero flags and a zero start id.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // The helper either runs handleStart right away or returns false. On false, the runnable
        // below is queued until layouts are available.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                starter.this.handleStart(intent);
            }
        })) {
            // The deferred path raises service_create again before the start event, because
            // onCreate may have stopped the service without completing that sequence.
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                @Override
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    starter.this.handleStart(intent);
                    // Removes the wait entry once the deferred create and start have run, so that
                    // later starts take the direct path.
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        // The hook gets the raw start arguments, whichever path was taken above.
        processBA.runHook("onstartcommand", this, new Object[]{intent, flags, startId});
        // The service asks not to be re-created by the system after it is killed. It runs again
        // only when it is explicitly started.
        return Service.START_NOT_STICKY;
    }

    /**
     * Forwards task removal to the service_taskremoved handler, which has no body.
     */
    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        processBA.raiseEvent(null, "service_taskremoved");
    }

    /**
     * Raises service_start, passing the intent only if the registered handler takes a parameter.
     * If no handler is registered, nothing is raised.
     */
    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
        Method startSub = processBA.htSubs.get("service_start");
        if (startSub != null) {
            // _service_start in this file takes one IntentWrapper, so this branch is the one used.
            // The helper turns the raw intent into that wrapper.
            if (startSub.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
                return;
            }
            processBA.raiseEvent(null, "service_start");
        }
    }

    /**
     * Packs the start id into a Map under the key StartId and raises service_timeout. No handler
     * for that event appears in this file.
     */
    @Override
    public void onTimeout(int startId) {
        BA.LogInfo("** Service (starter) Timeout **");
        Map params = new Map();
        params.Initialize();
        params.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", params);
    }

    /**
     * Only logs after super. No service_destroy event is raised from here, so _service_destroy is
     * not reached through this callback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    /**
     * Plain value type with a width, a height and an opaque native object, printed through the
     * runtime's type formatter.
     */
    public static class _adsize {
        public boolean IsInitialized;
        public Object Native;
        public int Width;
        public int Height;

        /**
         * Marks the value as initialised, with zero size and a fresh placeholder object as Native.
         */
        public void Initialize() {
            IsInitialized = true;
            Native = new Object();
            Width = 0;
            Height = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Exposes the inherited sticker provider under this module. It adds no members, so all
     * behaviour comes from StickerContentProvider.
     */
    public static class MyContentProvider extends StickerContentProvider {}

    /**
     * Handles an uncaught error: it logs the current time and the permission state, pauses, stops
     * the logcat reader, and appends the given string to _logbuffer. Then it opens the msgerro
     * screen and returns true.
     */
    public static boolean _application_error(B4AException _e, String _dev) throws Exception {
        Common.LogImpl("", "Time error: " + Common.SmartStringFormatter("time", Common.DateTime.getNow()), 0);
        // Permission state goes into the log before the log reader is stopped, so it ends up in
        // the captured text.
        mostCurrent._funcoes._logpermissions(processBA);
        // give the log reader a moment before stopping it
        new JavaObject().InitializeStatic("java.lang.Thread").RunMethod("sleep", new Object[]{500L});
        // Stopping the reader freezes _logbuffer, so later log lines cannot push the captured
        // error text out of the 5000-character window.
        _logcat.LogCatStop();
        _logbuffer.Append(_dev);
        // The error activity is started after the buffer is complete, so whatever it reads from
        // _logbuffer already includes the appended string.
        Common.StartActivity(processBA, (Object) (mostCurrent._msgerro.getObject()));
        return true;
    }

    /**
     * This handler and the four empty ones after it have no body. The resumable subs below receive
     * these events' results through WaitFor with the same event names.
     */
    public static void _billing_acknowledgecompleted(BillingClientWrapper.BillingResultWrapper _result) throws Exception {
    }

    public static void _billing_connected(BillingClientWrapper.BillingResultWrapper _result) throws Exception {
    }

    public static void _billing_consumecompleted(BillingClientWrapper.BillingResultWrapper _result) throws Exception {
    }

    public static void _billing_purchasesquerycompleted(BillingClientWrapper.BillingResultWrapper _result, List _purchases)
            throws Exception {
    }

    public static void _billing_skuquerycompleted(BillingClientWrapper.BillingResultWrapper _result, List _skudetails)
            throws Exception {
    }

    /**
     * Handles purchases that the billing client reports as updated. On a failed result nothing
     * happens, and the method always returns an empty string.
     */
    public static String _billing_purchasesupdated(BillingClientWrapper.BillingResultWrapper _result, List _purchases)
            throws Exception {
        BillingClientWrapper.PurchaseWrapper _p = null;
        // Without a success result the purchase list is not read at all.
        if (_result.getIsSuccess()) {
            _p = new BillingClientWrapper.PurchaseWrapper();
            final int limit = _purchases.getSize();
            for (int _i = 0; _i < limit; _i++) {
                // Each raw Purchase is wrapped so its sku, token and state can be read through the
                // wrapper API.
                _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(
                        new BillingClientWrapper.PurchaseWrapper(), (Purchase) (_purchases.Get(_i)));
                if (mostCurrent._funcoes._check_device_developer(processBA)) {
                    Common.LogImpl("", "" + _p.getSku(), 0);
                }
                // This check and the one below are independent, so each purchase passes through
                // both. A product matching neither logs both messages.
                if ((_p.getSku()).equals(_sku_id1)) {
                    // Starts the ads handler without waiting. It returns at its first WaitFor, so
                    // the loop goes on while acknowledgement is pending.
                    _handleadspurchase(_p);
                } else {
                    Common.LogImpl("", "Unexpected product...", 0);
                }
                // Subscription products are recognised by the prefix "assin" rather than by an
                // exact id match.
                if (_p.getSku().startsWith("assin")) {
                    _handlesubspurchase(_p);
                    Common.ToastMessageShow(BA.ObjectToCharSequence("Assinatura efetuada com sucesso!" + "\n" + "O aplicativo será REINICIADO para aplicar as alterações."), true);
                    // Delayed, so Restart_Activity runs on main after this event returns and after
                    // the toast has been queued.
                    Common.CallSubDelayed(processBA, (Object) (mostCurrent._main.getObject()), "Restart_Activity");
                } else {
                    Common.LogImpl("", "#-x43, Unexpected product...", 0);
                }
            }
        }
        return "";
    }

    /**
     * Marks the subscription as confirmed in the shared flags, then makes sure the subscription
     * file exists. An existing file is left as it is.
     */
    public static String _confirmsubscription() throws Exception {
        if (mostCurrent._funcoes._check_device_developer(processBA)) {
            Common.LogImpl("", "(DEV) ConfirmaAssinatura", Common.Colors.Cyan);
        }
        _sb_cp = true;
        _statuscode = 1;
        _fl_v = true;
        _subscriptionstate = 1;
        // With true, _purchased_subsc writes the file through _write_asn only when it is absent.
        // So the stored timestamp is the time of the first confirmation.
        _purchased_subsc(true);
        return "";
    }

    /**
     * Consumes every ads purchase in the list. The method returns as soon as the resumable sub
     * first waits.
     */
    public static void _consumeadsproduct(List _purchases) throws Exception {
        ResumableSub_ConsumeAdsProduct rsub = new ResumableSub_ConsumeAdsProduct(null, _purchases);
        rsub.resume(processBA, null);
    }

    /**
     * Loop over _purchases as a state machine. State 17 tests the index, state 18 advances it, and
     * states 6, 19 and 7 consume one matching purchase and then check the result.
     */
    public static class ResumableSub_ConsumeAdsProduct extends BA.ResumableSub {
        public ResumableSub_ConsumeAdsProduct(starter parent, List _purchases) {
            this.parent = parent;
            this._purchases = _purchases;
        }

        starter parent;
        List _purchases;
        BillingClientWrapper.PurchaseWrapper _p = null;
        BillingClientWrapper.BillingResultWrapper _result = null;
        int groupLen1;
        int index1;
        BA.IterableList group1;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    // Sets up the iteration. Leaving through state 16 ends the sub, and an empty
                    // list goes straight from state 17 to 16.
                    case 1:
                        this.state = 16;
                        _p = new BillingClientWrapper.PurchaseWrapper();
                        group1 = _purchases;
                        index1 = 0;
                        groupLen1 = group1.getSize();
                        this.state = 17;
                        break;
                    case 3:
                        this.state = 4;
                        break;
                    case 4:
                        this.state = 15;
                        // Only purchases whose sku equals _sku_id1 are consumed. Any other
                        // purchase skips to state 15 and then to the next index.
                        if ((_p.getSku()).equals(_sku_id1)) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        // Registers this sub to resume on billing_consumecompleted for this
                        // consume call, then returns. The return value of resume is what lets the
                        // loop continue later.
                        Common.WaitFor("billing_consumecompleted", processBA, this,
                                (Object) (_billing.Consume(processBA, _p.getPurchaseToken(), "")));
                        this.state = 19;
                        return;
                    case 7:
                        this.state = 14;
                        // A failed consume leaves the file alone and moves on to the next
                        // purchase.
                        if (_result.getIsSuccess()) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        break;
                    case 10:
                        this.state = 13;
                        // After a successful consume, the file named by _deviceid is deleted if
                        // present, so the ads purchase no longer shows up as owned on disk.
                        if (Common.File.Exists(Common.File.getDirInternal(), _deviceid)) {
                            this.state = 12;
                        }
                        break;
                    case 12:
                        this.state = 13;
                        Common.File.Delete(Common.File.getDirInternal(), _deviceid);
                        break;
                    case 13:
                        this.state = 14;
                        break;
                    case 14:
                        this.state = 15;
                        break;
                    case 15:
                        this.state = 18;
                        break;
                    case 16:
                        this.state = -1;
                        break;
                    case 17:
                        this.state = 16;
                        if (index1 < groupLen1) {
                            this.state = 3;
                            _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new BillingClientWrapper.PurchaseWrapper(), (Purchase) (group1.Get(index1)));
                        }
                        break;
                    case 18:
                        this.state = 17;
                        index1++;
                        break;
                    // Entered when billing_consumecompleted fires. It stores the result and
                    // rejoins the loop at the success check in state 7.
                    case 19:
                        this.state = 7;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Consumes the subscription products in the list, using the same start-then-pause pattern as
     * _consumeadsproduct.
     */
    public static void _consumesubsproduct(List _purchases) throws Exception {
        ResumableSub_ConsumeSubsProduct rsub = new ResumableSub_ConsumeSubsProduct(null, _purchases);
        rsub.resume(processBA, null);
    }

    /**
     * Same loop shape as the ads consumer: state 35 tests the index and state 36 advances it. It
     * differs in its sku test, its developer logging and the file it deletes.
     */
    public static class ResumableSub_ConsumeSubsProduct extends BA.ResumableSub {
        public ResumableSub_ConsumeSubsProduct(starter parent, List _purchases) {
            this.parent = parent;
            this._purchases = _purchases;
        }

        starter parent;
        List _purchases;
        BillingClientWrapper.PurchaseWrapper _p = null;
        BillingClientWrapper.BillingResultWrapper _result = null;
        int groupLen2;
        int index2;
        BA.IterableList group2;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 6;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        Common.LogImpl("", "ConsumeSubsProduct: " + BA.ObjectToString(_purchases), 0);
                        break;
                    case 6:
                        this.state = 7;
                        break;
                    case 7:
                        this.state = 34;
                        _p = new BillingClientWrapper.PurchaseWrapper();
                        group2 = _purchases;
                        index2 = 0;
                        groupLen2 = group2.getSize();
                        this.state = 35;
                        break;
                    case 9:
                        this.state = 10;
                        break;
                    case 10:
                        this.state = 33;
                        // Both subscription ids are consumed. For example, a list holding one
                        // _sku_id2 purchase and one _sku_id1 purchase consumes only the first and
                        // skips the second.
                        if ((_p.getSku()).equals(_sku_id5) || (_p.getSku()).equals(_sku_id2)) {
                            this.state = 12;
                        }
                        break;
                    case 12:
                        this.state = 13;
                        Common.WaitFor("billing_consumecompleted", processBA, this,
                                (Object) (_billing.Consume(processBA, _p.getPurchaseToken(), "")));
                        // The resumed step, state 37, logs the consume result whether or not this
                        // is a developer device.
                        this.state = 37;
                        return;
                    case 13:
                        this.state = 32;
                        if (_result.getIsSuccess()) {
                            this.state = 15;
                        }
                        break;
                    case 15:
                        this.state = 16;
                        break;
                    case 16:
                        this.state = 21;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 18;
                        }
                        break;
                    case 18:
                        this.state = 21;
                        Common.LogImpl("", "consumed", 0);
                        break;
                    case 21:
                        this.state = 22;
                        Common.LogImpl("", "" + BA.ObjectToString(Common.File.Exists(Common.File.getDirInternal(), _subscriptionfilename)), 0);
                        break;
                    case 22:
                        this.state = 31;
                        // After a successful consume the subscription file is removed, so the next
                        // start finds no record of an active subscription.
                        if (Common.File.Exists(Common.File.getDirInternal(), _subscriptionfilename)) {
                            this.state = 24;
                        }
                        break;
                    case 24:
                        this.state = 25;
                        break;
                    case 25:
                        this.state = 30;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 27;
                        }
                        break;
                    case 27:
                        this.state = 30;
                        Common.LogImpl("", "delete subs", Common.Colors.Red);
                        break;
                    case 30:
                        this.state = 31;
                        Common.File.Delete(Common.File.getDirInternal(), _subscriptionfilename);
                        break;
                    case 31:
                        this.state = 32;
                        break;
                    case 32:
                        this.state = 33;
                        break;
                    case 33:
                        this.state = 36;
                        break;
                    case 34:
                        this.state = -1;
                        break;
                    case 35:
                        this.state = 34;
                        if (index2 < groupLen2) {
                            this.state = 9;
                            _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new BillingClientWrapper.PurchaseWrapper(), (Purchase) (group2.Get(index2)));
                        }
                        break;
                    case 36:
                        this.state = 35;
                        index2++;
                        break;
                    // Entered on billing_consumecompleted. It stores the result and continues at
                    // the success check in state 13.
                    case 37:
                        this.state = 13;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        Common.LogImpl("", BA.ObjectToString(_result.getIsSuccess()), Common.Colors.Red);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Reads price and title details for the two subscription products into the shared fields and
     * maps, and returns at the first wait.
     */
    public static void _getinventoryinformation() throws Exception {
        ResumableSub_GetInventoryInformation rsub = new ResumableSub_GetInventoryInformation(null);
        rsub.resume(processBA, null);
    }

    /**
     * Connects, queries details for _sku_id2 and _sku_id5, then fills _preco1, _titulo1 and
     * _subscriptiondetails from one product and _preco2, _titulo2 and _inappdetails from the
     * other. Any failure along the way ends the sub and leaves those fields as they were.
     */
    public static class ResumableSub_GetInventoryInformation extends BA.ResumableSub {
        public ResumableSub_GetInventoryInformation(starter parent) {
            this.parent = parent;
        }

        starter parent;
        BillingClientWrapper.BillingResultWrapper _result = null;
        Object _sf = null;
        List _skudetails = null;
        List _offers = null;
        JavaObject _offer = null;
        BillingClientWrapper.SkuDetailsWrapper _sku = null;
        BillingClientWrapper.SkuDetailsWrapper _sku2 = null;
        String _name = "";
        JavaObject _pricingphases = null;
        List _l = null;
        JavaObject _pricingphase = null;
        String _name2 = "";
        List _offers2 = null;
        JavaObject _offer2 = null;
        JavaObject _pricingphases2 = null;
        List _l2 = null;
        JavaObject _pricingphase2 = null;
        String _plano2 = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 6;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        Common.LogImpl("", "(DEV) GetInventoryInformation", -5374161);
                        break;
                    case 6:
                        this.state = 7;
                        // ConnectIfNeeded lets this run whether or not the client is already
                        // connected. The result arrives in state 49.
                        Common.WaitFor("billing_connected", processBA, this, (Object) (_billing.ConnectIfNeeded(processBA)));
                        this.state = 49;
                        return;
                    case 7:
                        this.state = 48;
                        // A failed connection goes to state 48 and ends the sub without querying.
                        if (_result.getIsSuccess()) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        // Details are requested as subscription products for both ids in one
                        // query. State 50 receives the result and the detail list.
                        _sf = _billing.QuerySkuDetails(processBA, "subs",
                                Common.ArrayToList(new Object[]{(Object) (_sku_id2), (Object) (_sku_id5)}));
                        Common.WaitFor("billing_skuquerycompleted", processBA, this, _sf);
                        this.state = 50;
                        return;
                    case 10:
                        this.state = 13;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 12;
                        }
                        break;
                    case 12:
                        this.state = 13;
                        Common.LogImpl("", "SkuQueryCompleted: " + BA.ObjectToString(_result.getIsSuccess()), 0);
                        Common.LogImpl("", BA.NumberToString(_skudetails.getSize()), 0);
                        break;
                    // Fewer than two entries, or a failed query, skips to state 47 and ends the
                    // sub without changing any price or title.
                    case 13:
                        this.state = 47;
                        // both products are read below (entries 0 and 1)
                        if (_result.getIsSuccess() && _skudetails.getSize() > 1) {
                            this.state = 15;
                        }
                        break;
                    case 15:
                        this.state = 16;
                        break;
                    case 16:
                        this.state = 19;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 18;
                        }
                        break;
                    case 18:
                        this.state = 19;
                        Common.LogImpl("", BA.ObjectToString(_skudetails), 0);
                        Common.LogImpl("", BA.ObjectToString(_skudetails.Get(0)), 0);
                        break;
                    case 19:
                        this.state = 22;
                        // The second entry is logged only when exactly two came back. With more
                        // than two, the extra entries are never read.
                        if (_skudetails.getSize() == 2) {
                            this.state = 21;
                        }
                        break;
                    case 21:
                        this.state = 22;
                        Common.LogImpl("", BA.ObjectToString(_skudetails.Get(1)), 0);
                        break;
                    case 22:
                        this.state = 23;
                        // The offer read here from entry 0 is used only by the developer log in
                        // state 25. The price reads below fetch their own offers.
                        _offers = new List();
                        _offers = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) (((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                        _skudetails.Get(0))).RunMethod("getSubscriptionOfferDetails", (Object[]) (Common.Null))));
                        _offer = new JavaObject();
                        _offer = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _offers.Get(0)));
                        break;
                    case 23:
                        this.state = 26;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 25;
                        }
                        break;
                    case 25:
                        this.state = 26;
                        Common.LogImpl("", "getOfferToken: " + BA.ObjectToString(_offer.RunMethod("getOfferToken", (Object[]) (Common.Null))), 0);
                        Common.LogImpl("", BA.ObjectToString(_offer.RunMethod("getOfferTags", (Object[]) (Common.Null))), 0);
                        Common.LogImpl("", BA.ObjectToString(_offer.RunMethod("getPricingPhases", (Object[]) (Common.Null))), 0);
                        break;
                    case 26:
                        this.state = 27;
                        _sku = new BillingClientWrapper.SkuDetailsWrapper();
                        // the store does not keep the query's order: the monthly product is found by its id
                        _sku = (BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new BillingClientWrapper.SkuDetailsWrapper(), (ProductDetails) (_skudetails.Get(((ProductDetails) _skudetails.Get(0)).getProductId().equals(_sku_id2) ? 0 : 1)));
                        // Takes the other index from the same test, so _sku and _sku2 always name
                        // different entries. If entry 0 is _sku_id2, then _sku is entry 0 and
                        // _sku2 is entry 1; otherwise the two are swapped.
                        _sku2 = new BillingClientWrapper.SkuDetailsWrapper();
                        _sku2 = (BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new BillingClientWrapper.SkuDetailsWrapper(), (ProductDetails) (_skudetails.Get(((ProductDetails) _skudetails.Get(0)).getProductId().equals(_sku_id2) ? 1 : 0)));
                        // The product name comes from the underlying object's getName by
                        // reflection, because the wrapper is not used for it.
                        _name = BA.ObjectToString((((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _sku.getObject()))).RunMethod("getName", (Object[]) (Common.Null)));
                        break;
                    case 27:
                        this.state = 32;
                        // An empty wrapper price leads to state 29, which reads the formatted
                        // price of the first pricing phase of the first subscription offer. Any
                        // other value is used directly in state 31.
                        if ((_sku.getPrice()).equals("")) {
                            this.state = 29;
                        } else {
                            this.state = 31;
                        }
                        break;
                    case 29:
                        this.state = 32;
                        _offers = new List();
                        _offers = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) (((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                        _sku.getObject())).RunMethod("getSubscriptionOfferDetails", (Object[]) (Common.Null))));
                        _offer = new JavaObject();
                        _offer = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _offers.Get(0)));
                        _pricingphases = new JavaObject();
                        _pricingphases = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _offer.RunMethod("getPricingPhases", (Object[]) (Common.Null))));
                        _l = new List();
                        _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) (_pricingphases.RunMethod("getPricingPhaseList", (Object[]) (Common.Null))));
                        _pricingphase = new JavaObject();
                        // Only phase 0 is read. With an introductory phase first, _preco1 holds
                        // that phase's price.
                        _pricingphase = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _l.Get(0)));
                        _preco1 = BA.ObjectToString(_pricingphase.RunMethod("getFormattedPrice", (Object[]) (Common.Null)));
                        break;
                    case 31:
                        this.state = 32;
                        _preco1 = _sku.getPrice();
                        break;
                    case 32:
                        this.state = 33;
                        // The name becomes the title, so _titulo1 and _name carry the same text.
                        _titulo1 = _name;
                        break;
                    case 33:
                        this.state = 36;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 35;
                        }
                        break;
                    case 35:
                        this.state = 36;
                        Common.LogImpl("", "name: " + _name, Common.Colors.Yellow);
                        Common.LogImpl("", "sPrice1: " + _preco1, 0);
                        Common.LogImpl("", "Title: " + _titulo1, 0);
                        Common.LogImpl("", "Description: " + _sku.getDescription(), 0);
                        Common.LogImpl("", "" + _sku.getSku(), 0);
                        Common.LogImpl("", "ASSINATURA mensal: " + _sku.getPrice(), 0);
                        break;
                    case 36:
                        this.state = 37;
                        // The second product follows the same name-and-price path as the first,
                        // with its own temporaries, in states 36 to 41.
                        _name2 = BA.ObjectToString((((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _sku2.getObject()))).RunMethod("getName", (Object[]) (Common.Null)));
                        break;
                    case 37:
                        this.state = 42;
                        if ((_sku2.getPrice()).equals("")) {
                            this.state = 39;
                        } else {
                            this.state = 41;
                        }
                        break;
                    case 39:
                        this.state = 42;
                        _offers2 = new List();
                        _offers2 = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) (((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                        _sku2.getObject())).RunMethod("getSubscriptionOfferDetails", (Object[]) (Common.Null))));
                        _offer2 = new JavaObject();
                        _offer2 = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _offers2.Get(0)));
                        _pricingphases2 = new JavaObject();
                        _pricingphases2 = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _offer2.RunMethod("getPricingPhases", (Object[]) (Common.Null))));
                        _l2 = new List();
                        _l2 = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) (_pricingphases2.RunMethod("getPricingPhaseList", (Object[]) (Common.Null))));
                        _pricingphase2 = new JavaObject();
                        _pricingphase2 = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _l2.Get(0)));
                        _preco2 = BA.ObjectToString(_pricingphase2.RunMethod("getFormattedPrice", (Object[]) (Common.Null)));
                        break;
                    case 41:
                        this.state = 42;
                        _preco2 = _sku2.getPrice();
                        break;
                    case 42:
                        this.state = 43;
                        // This only feeds the developer log line below.
                        _plano2 = "Semestral";
                        break;
                    case 43:
                        this.state = 46;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 45;
                        }
                        break;
                    case 45:
                        this.state = 46;
                        Common.LogImpl("", "name: " + _name2, Common.Colors.Yellow);
                        Common.LogImpl("", "sPrice2: " + _preco2, 0);
                        Common.LogImpl("", "Title: " + _titulo2, 0);
                        Common.LogImpl("", "Description: " + _sku2.getDescription(), 0);
                        Common.LogImpl("", "" + _sku2.getSku(), 0);
                        Common.LogImpl("", "ASSINATURA " + _plano2 + ": " + _sku2.getPrice(), 0);
                        break;
                    case 46:
                        this.state = 47;
                        // Both maps are rebuilt from scratch on every successful run, so no
                        // entries from an earlier query survive.
                        _titulo2 = _name2;
                        _subscriptiondetails.Initialize();
                        _subscriptiondetails.Put("title", _titulo1);
                        _subscriptiondetails.Put("description", _sku.getDescription());
                        _subscriptiondetails.Put("price", _preco1);
                        // The product id is stored under an empty-string key next to the named
                        // entries.
                        _subscriptiondetails.Put("", _sku.getSku());
                        _subscriptiondetails.Put("name", _name);
                        _inappdetails.Initialize();
                        _inappdetails.Put("title", _titulo2);
                        _inappdetails.Put("description", _sku2.getDescription());
                        _inappdetails.Put("price", _preco2);
                        _inappdetails.Put("", _sku2.getSku());
                        _inappdetails.Put("name", _name2);
                        break;
                    case 47:
                        this.state = 48;
                        break;
                    case 48:
                        this.state = -1;
                        break;
                    // Entered on billing_connected. It logs the connection result unconditionally
                    // and then makes the success check in state 7.
                    case 49:
                        this.state = 7;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        Common.LogImpl("", "ConnectIfNeeded: " + BA.ObjectToString(_result.getIsSuccess()), 0);
                        break;
                    // Entered on billing_skuquerycompleted. The event supplies the result and the
                    // detail list as its first two values.
                    case 50:
                        this.state = 10;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        _skudetails = (List) result[1];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Processes one ads purchase and returns once the sub first waits or finishes.
     */
    public static void _handleadspurchase(BillingClientWrapper.PurchaseWrapper _p) throws Exception {
        ResumableSub_HandleAdsPurchase rsub = new ResumableSub_HandleAdsPurchase(null, _p);
        rsub.resume(processBA, null);
    }

    /**
     * Logs the purchase state, drops non-completed purchases, verifies the signature, acknowledges
     * the purchase if needed, and finally flags the purchase and notifies main.
     */
    public static class ResumableSub_HandleAdsPurchase extends BA.ResumableSub {
        public ResumableSub_HandleAdsPurchase(starter parent, BillingClientWrapper.PurchaseWrapper _p) {
            this.parent = parent;
            this._p = _p;
        }

        starter parent;
        BillingClientWrapper.PurchaseWrapper _p;
        BillingClientWrapper.BillingResultWrapper _result = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 6;
                        // The three state checks below only log. Each state has its own block, so
                        // at most one message appears per purchase.
                        if (_p.getPurchaseState() == _p.STATE_PURCHASED) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        Common.LogImpl("", "STATE_PURCHASED", 0);
                        break;
                    case 6:
                        this.state = 7;
                        break;
                    case 7:
                        this.state = 12;
                        if (_p.getPurchaseState() == _p.STATE_PENDING) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 12;
                        Common.LogImpl("", "STATE_PENDING", 0);
                        break;
                    case 12:
                        this.state = 13;
                        break;
                    case 13:
                        this.state = 18;
                        if (_p.getPurchaseState() == _p.STATE_UNSPECIFIED) {
                            this.state = 15;
                        }
                        break;
                    case 15:
                        this.state = 18;
                        Common.LogImpl("", "STATE_UNSPECIFIED", 0);
                        break;
                    case 18:
                        this.state = 19;
                        break;
                    case 19:
                        this.state = 26;
                        // A purchase that is pending or unspecified ends the sub here, after the
                        // _deviceid file is deleted.
                        if (_p.getPurchaseState() != _p.STATE_PURCHASED) {
                            this.state = 21;
                        }
                        break;
                    case 21:
                        this.state = 22;
                        break;
                    case 22:
                        this.state = 25;
                        if (Common.File.Exists(Common.File.getDirInternal(), _deviceid)) {
                            this.state = 24;
                        }
                        break;
                    case 24:
                        this.state = 25;
                        Common.File.Delete(Common.File.getDirInternal(), _deviceid);
                        break;
                    case 25:
                        this.state = 26;
                        // This return ends the sub for good: no WaitFor is registered, so resume
                        // is never called again.
                        return;
                    case 26:
                        this.state = 29;
                        // Verification uses _billing_key. A purchase that fails it is logged and
                        // dropped before any acknowledgement or flag change.
                        if (!_billing.VerifyPurchase(_p, _billing_key)) {
                            this.state = 28;
                        }
                        break;
                    case 28:
                        this.state = 29;
                        Common.LogImpl("", "Invalid purchase", 0);
                        return;
                    case 29:
                        this.state = 32;
                        // A purchase that is already acknowledged skips the wait and goes straight
                        // to the flag update in state 32.
                        if (!_p.getIsAcknowledged()) {
                            this.state = 31;
                        }
                        break;
                    case 31:
                        this.state = 32;
                        // Acknowledgement result arrives in state 33, which logs it and then goes
                        // to state 32 whatever the outcome.
                        Common.WaitFor("billing_acknowledgecompleted", processBA, this,
                                (Object) (_billing.AcknowledgePurchase(processBA, _p.getPurchaseToken(), "")));
                        this.state = 33;
                        return;
                    case 32:
                        // Setting state -1 first makes the loop return right after the flags are
                        // set and ConfirmaCompra is called.
                        this.state = -1;
                        _fl_v = true;
                        _subscriptionstate = 1;
                        // This is the only place in this file where main is told about an ads
                        // purchase. It happens only after verification has passed.
                        Common.CallSubNew(processBA, (Object) (mostCurrent._main.getObject()), "ConfirmaCompra");
                        break;
                    case 33:
                        this.state = 32;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        Common.LogImpl("", "Acknowledged: " + BA.ObjectToString(_result.getIsSuccess()), 0);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Processes one subscription purchase and returns once the sub first waits or finishes.
     */
    public static void _handlesubspurchase(BillingClientWrapper.PurchaseWrapper _p) throws Exception {
        ResumableSub_HandleSubsPurchase rsub = new ResumableSub_HandleSubsPurchase(null, _p);
        rsub.resume(processBA, null);
    }

    /**
     * Same flow as the ads handler, with more developer logging: drop non-completed purchases,
     * verify, acknowledge if needed, then _confirmsubscription.
     */
    public static class ResumableSub_HandleSubsPurchase extends BA.ResumableSub {
        public ResumableSub_HandleSubsPurchase(starter parent, BillingClientWrapper.PurchaseWrapper _p) {
            this.parent = parent;
            this._p = _p;
        }

        starter parent;
        BillingClientWrapper.PurchaseWrapper _p;
        BillingClientWrapper.BillingResultWrapper _result = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 4;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        Common.LogImpl("", "HandleSubsPurchase: " + _p.getSku(), -5374161);
                        Common.LogImpl("", "PurchaseState: " + BA.NumberToString(_p.getPurchaseState()), 0);
                        Common.LogImpl("", "STATE_PURCHASED: " + BA.NumberToString(_p.STATE_PURCHASED), 0);
                        Common.LogImpl("", "STATE_PENDING: " + BA.NumberToString(_p.STATE_PENDING), 0);
                        Common.LogImpl("", "STATE_UNSPECIFIED: " + BA.NumberToString(_p.STATE_UNSPECIFIED), 0);
                        Common.LogImpl("", "OrderId: " + _p.getOrderId(), 0);
                        break;
                    case 4:
                        this.state = 9;
                        if (_p.getPurchaseState() == _p.STATE_PURCHASED) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 9;
                        Common.LogImpl("", "STATE_PURCHASED ", Common.Colors.Yellow);
                        break;
                    case 9:
                        this.state = 10;
                        break;
                    case 10:
                        this.state = 15;
                        if (_p.getPurchaseState() == _p.STATE_PENDING) {
                            this.state = 12;
                        }
                        break;
                    case 12:
                        this.state = 15;
                        Common.LogImpl("", "STATE_PENDING", Common.Colors.Yellow);
                        break;
                    case 15:
                        this.state = 16;
                        break;
                    case 16:
                        this.state = 21;
                        if (_p.getPurchaseState() == _p.STATE_UNSPECIFIED) {
                            this.state = 18;
                        }
                        break;
                    case 18:
                        this.state = 21;
                        Common.LogImpl("", "STATE_UNSPECIFIED", Common.Colors.Yellow);
                        break;
                    case 21:
                        this.state = 22;
                        // This sets the process-wide date format that the datetime formatting in
                        // the developer log reads.
                        Common.DateTime.setDateFormat("dd/MM/yyyy");
                        break;
                    case 22:
                        this.state = 27;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 24;
                        }
                        break;
                    case 24:
                        this.state = 27;
                        Common.LogImpl("", "p.PurchaseTime = " + BA.NumberToString(_p.getPurchaseTime()) + " --> "
                                + Common.SmartStringFormatter("datetime", _p.getPurchaseTime()), 0);
                        break;
                    case 27:
                        this.state = 28;
                        break;
                    case 28:
                        this.state = 33;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 30;
                        }
                        break;
                    case 30:
                        this.state = 33;
                        Common.LogImpl("", "p.IsAutoRenewing = " + BA.ObjectToString(_p.getIsAutoRenewing()), 0);
                        break;
                    case 33:
                        this.state = 34;
                        break;
                    case 34:
                        this.state = 47;
                        // A subscription that is not in the purchased state removes the
                        // subscription file. This turns the subscription off on disk and ends the
                        // sub.
                        if (_p.getPurchaseState() != _p.STATE_PURCHASED) {
                            this.state = 36;
                        }
                        break;
                    case 36:
                        this.state = 37;
                        break;
                    case 37:
                        this.state = 42;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 39;
                        }
                        break;
                    case 39:
                        this.state = 42;
                        Common.LogImpl("", "<> p.STATE_PURCHASED", Common.Colors.Magenta);
                        break;
                    case 42:
                        this.state = 43;
                        break;
                    case 43:
                        this.state = 46;
                        // The delete is guarded by Exists, so a missing file is not an error.
                        if (Common.File.Exists(Common.File.getDirInternal(), _subscriptionfilename)) {
                            this.state = 45;
                        }
                        break;
                    case 45:
                        this.state = 46;
                        Common.File.Delete(Common.File.getDirInternal(), _subscriptionfilename);
                        break;
                    case 46:
                        this.state = 47;
                        return;
                    case 47:
                        this.state = 50;
                        // Failed verification ends the sub before any acknowledgement, and the
                        // subscription file is not touched.
                        if (!_billing.VerifyPurchase(_p, _billing_key)) {
                            this.state = 49;
                        }
                        break;
                    case 49:
                        this.state = 50;
                        Common.LogImpl("", "Invalid purchase!", 0);
                        return;
                    case 50:
                        this.state = 55;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 52;
                        }
                        break;
                    case 52:
                        this.state = 55;
                        Common.LogImpl("", "p.IsAcknowledged: " + BA.ObjectToString(_p.getIsAcknowledged()), 0);
                        break;
                    case 55:
                        this.state = 56;
                        break;
                    case 56:
                        this.state = 65;
                        // An unacknowledged purchase waits for billing_acknowledgecompleted. State
                        // 66 stores the result and state 59 logs it on developer devices.
                        if (!_p.getIsAcknowledged()) {
                            this.state = 58;
                        }
                        break;
                    case 58:
                        this.state = 59;
                        Common.WaitFor("billing_acknowledgecompleted", processBA, this,
                                (Object) (_billing.AcknowledgePurchase(processBA, _p.getPurchaseToken(), "")));
                        this.state = 66;
                        return;
                    case 59:
                        this.state = 64;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 61;
                        }
                        break;
                    case 61:
                        this.state = 64;
                        Common.LogImpl("", "Acknowledged: " + BA.ObjectToString(_result.getIsSuccess()), 0);
                        break;
                    case 64:
                        this.state = 65;
                        break;
                    case 65:
                        this.state = -1;
                        // Runs whether or not the acknowledgement succeeded, because both paths
                        // lead to state 65.
                        _confirmsubscription();
                        break;
                    case 66:
                        this.state = 59;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Appends each logcat chunk, decoded as UTF-8, to _logbuffer and trims the buffer so memory
     * stays bounded.
     */
    public static String _logcat_logcatdata(byte[] _data, int _length) throws Exception {
        _logbuffer.Append(Common.BytesToString(_data, (int) (0), _length, "utf8"));
        // keep only the most recent part of the log
        if (_logbuffer.getLength() > 5000) {
            // Cuts from the front down to 4000 characters. For example, a length of 5300 removes
            // the first 1300 characters. Trimming only after 5000 avoids a cut on every small
            // chunk.
            _logbuffer.Remove((int) (0), (int) (_logbuffer.getLength() - 4000));
        }
        return "";
    }

    /**
     * Resets every shared field to its starting value. Several ids and keys come from
     * main.decodeString instead of literals.
     */
    public static String _process_globals() throws Exception {
        _xui = new B4XViewWrapper.XUI();
        _keyvaluestore = new keyvaluestore();
        _logbuffer = new StringBuilderWrapper();
        _logcat = new Phone.LogCat();
        // Whatever value decodeString returns is used as it is; nothing in this file checks it.
        _datadir = main.decodeString(new byte[]{}, 194816);
        _temptext = "";
        _temppath = "";
        _counter = 0;
        _dbname = "";
        _sql = new SQL();
        _lasttick = 0L;
        _dbpath = "";
        _dbfilename = "";
        _r = new RuntimePermissions();
        _externaldir = "";
        _analytics = new FirebaseAnalyticsWrapper();
        _starts = 0;
        _splash = new CanvasWrapper.BitmapWrapper();
        _deviceid = "";
        _billing = new BillingClientWrapper();
        // These three values (the ads product id, the verification key for VerifyPurchase and,
        // below, the two subscription ids) must be in place before any billing sub runs.
        _sku_id1 = main.decodeString(new byte[]{}, 89948);
        _billing_key = main.decodeString(new byte[]{}, 21967);
        _fl_v = false;
        _subscriptionstate = 0;
        _sku_id2 = main.decodeString(new byte[]{}, 760062);
        _sku_id5 = main.decodeString(new byte[]{}, 276014);
        _sb_cp = false;
        _statuscode = 0;
        _subscriptionfilename = "";
        _subscriptionsecret = main.decodeString(new byte[]{}, 91094);
        _preco1 = "";
        _preco2 = "";
        _titulo1 = "";
        _titulo2 = "";
        // The maps and lists are only created here. GetInventoryInformation and _service_create
        // call Initialize on them before adding entries.
        _subscriptiondetails = new Map();
        _inappdetails = new Map();
        _niv_dia = 0;
        // _baseurl and _url_api are blanked here and given their real values in _service_create.
        _minversion = (int) (1);
        _monthnames = new List();
        _monthvalues = new List();
        _idpkg = main.decodeString(new byte[]{}, 715699);
        _baseurl = "";
        _fileprovider = new fileprovider();
        _adsloaded = false;
        _adson = false;
        _weburl = "";
        _plano = "";
        _img_url = "";
        _img_bmp = new CanvasWrapper.BitmapWrapper();
        _productbitmap = new CanvasWrapper.BitmapWrapper();
        _adskey = main.decodeString(new byte[]{}, 445664);
        _baseurl = "";
        _url_api = "";
        _exibe_ad = (int) (0);
        _ads = new adshelper();
        return "";
    }

    /**
     * Brings the subscription file in line with the flag: true creates it when it is missing,
     * false deletes it when it is present.
     */
    public static String _purchased_subsc(boolean _p_subs) throws Exception {
        if (mostCurrent._funcoes._check_device_developer(processBA)) {
            Common.LogImpl("", "Purchased_Subs: " + BA.ObjectToString(_p_subs), -5374161);
        }
        // The file is only created, never rewritten, on this path, so repeated confirmations keep
        // the first record.
        if (_p_subs) {
            Common.LogImpl("", BA.ObjectToString(Common.File.Exists(Common.File.getDirInternal(), _subscriptionfilename)), 0);
            if (!Common.File.Exists(Common.File.getDirInternal(), _subscriptionfilename)) {
                _write_asn();
            }
        } else {
            Common.LogImpl("", BA.ObjectToString(Common.File.Exists(Common.File.getDirInternal(), _subscriptionfilename)), Common.Colors.Gray);
            if (Common.File.Exists(Common.File.getDirInternal(), _subscriptionfilename)) {
                Common.File.Delete(Common.File.getDirInternal(), _subscriptionfilename);
            }
            Common.LogImpl("", "_dlass", 0);
        }
        return "";
    }

    /**
     * Consumes every owned ads product and subscription product. The method returns at the first
     * wait.
     */
    public static void _resetads() throws Exception {
        ResumableSub_ResetAds rsub = new ResumableSub_ResetAds(null);
        rsub.resume(processBA, null);
    }

    /**
     * Connects, consumes owned in-app purchases, then consumes owned subscriptions. A failed
     * connection ends the sub, but a failed in-app query still goes on to the subscription query.
     */
    public static class ResumableSub_ResetAds extends BA.ResumableSub {
        public ResumableSub_ResetAds(starter parent) {
            this.parent = parent;
        }

        starter parent;
        BillingClientWrapper.BillingResultWrapper _result = null;
        List _purchases = null;
        BillingClientWrapper.BillingResultWrapper _result2 = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // The first step waits at once. State 13 receives the connection result.
                        Common.WaitFor("billing_connected", processBA, this, (Object) (_billing.ConnectIfNeeded(processBA)));
                        this.state = 13;
                        return;
                    case 1:
                        this.state = 12;
                        // Failure goes to state 12 and ends the sub without any query.
                        if (_result.getIsSuccess()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        Common.WaitFor("billing_purchasesquerycompleted", processBA, this,
                                (Object) (_billing.QueryPurchases(processBA, "inapp")));
                        this.state = 14;
                        return;
                    case 4:
                        this.state = 7;
                        // This tests the in-app query result, which state 14 stored in _result.
                        if (_result.getIsSuccess()) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        // Started without waiting. The consumer runs until its first consume wait
                        // while this sub goes on to the subscription query.
                        _consumeadsproduct(_purchases);
                        break;
                    case 7:
                        this.state = 8;
                        // Subscriptions are queried whatever the in-app outcome. State 15 stores
                        // this result separately in _result2 and replaces _purchases.
                        Common.WaitFor("billing_purchasesquerycompleted", processBA, this,
                                (Object) (_billing.QueryPurchases(processBA, "subs")));
                        this.state = 15;
                        return;
                    case 8:
                        this.state = 11;
                        if (_result2.getIsSuccess()) {
                            this.state = 10;
                        }
                        break;
                    case 10:
                        this.state = 11;
                        // This receives the subscription list. The in-app list handed over earlier
                        // is a separate object that the ads consumer still holds.
                        _consumesubsproduct(_purchases);
                        break;
                    case 11:
                        this.state = 12;
                        break;
                    case 12:
                        this.state = -1;
                        break;
                    case 13:
                        this.state = 1;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        break;
                    case 14:
                        this.state = 4;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        _purchases = (List) result[1];
                        break;
                    case 15:
                        this.state = 8;
                        _result2 = (BillingClientWrapper.BillingResultWrapper) result[0];
                        _purchases = (List) result[1];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Restores owned purchases and then refreshes product details. The method returns at the first
     * wait.
     */
    public static void _restorepurchases() throws Exception {
        ResumableSub_RestorePurchases rsub = new ResumableSub_RestorePurchases(null);
        rsub.resume(processBA, null);
    }

    /**
     * Connects, replays in-app purchases through the ads handler, and replays subscriptions
     * through the subscription handler. It deletes the subscription file when nothing is owned and
     * ends by calling _getinventoryinformation. A failed connection skips all of it, including the
     * details refresh.
     */
    public static class ResumableSub_RestorePurchases extends BA.ResumableSub {
        public ResumableSub_RestorePurchases(starter parent) {
            this.parent = parent;
        }

        starter parent;
        BillingClientWrapper.BillingResultWrapper _result = null;
        List _purchases = null;
        BillingClientWrapper.PurchaseWrapper _p = null;
        int groupLen26, groupLen8;
        int index26, index8;
        BA.IterableList group26, group8;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Common.LogImpl("", "", 0);
                        // State 73 receives the connection result.
                        Common.WaitFor("billing_connected", processBA, this, (Object) (_billing.ConnectIfNeeded(processBA)));
                        this.state = 73;
                        return;
                    case 1:
                        this.state = 6;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        Common.LogImpl("", "(DEV) RestorePurchases: " + BA.ObjectToString(_result.getIsSuccess()), Common.Colors.Yellow);
                        break;
                    case 6:
                        this.state = 7;
                        break;
                    case 7:
                        this.state = 72;
                        // Without a connection the sub ends in state 72 and no inventory refresh
                        // happens.
                        if (_result.getIsSuccess()) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        // State 74 stores the in-app result and list and logs completion
                        // unconditionally.
                        Common.WaitFor("billing_purchasesquerycompleted", processBA, this,
                                (Object) (_billing.QueryPurchases(processBA, "inapp")));
                        this.state = 74;
                        return;
                    case 10:
                        this.state = 23;
                        // If the in-app query fails, the loop is skipped and the sub goes straight
                        // on to the subscription query.
                        if (_result.getIsSuccess()) {
                            this.state = 12;
                        }
                        break;
                    case 12:
                        this.state = 13;
                        break;
                    case 13:
                        this.state = 22;
                        _p = new BillingClientWrapper.PurchaseWrapper();
                        group8 = _purchases;
                        index8 = 0;
                        groupLen8 = group8.getSize();
                        this.state = 75;
                        break;
                    case 15:
                        this.state = 16;
                        Common.LogImpl("", "OriginalJson: " + _p.getOriginalJson(), 0);
                        break;
                    case 16:
                        this.state = 21;
                        // Only purchases of _sku_id1 are replayed; any other in-app product is
                        // just logged through OriginalJson.
                        if ((_p.getSku()).equals(_sku_id1)) {
                            this.state = 18;
                        }
                        break;
                    case 18:
                        this.state = 21;
                        // Started without waiting, so each matching purchase begins its own
                        // acknowledgement flow while this loop continues.
                        _handleadspurchase(_p);
                        break;
                    case 21:
                        this.state = 76;
                        break;
                    case 22:
                        this.state = 23;
                        break;
                    case 23:
                        this.state = 24;
                        // Subscriptions are queried in any case. State 77 replaces _result and
                        // _purchases with this query's values.
                        Common.WaitFor("billing_purchasesquerycompleted", processBA, this,
                                (Object) (_billing.QueryPurchases(processBA, "subs")));
                        this.state = 77;
                        return;
                    case 24:
                        this.state = 29;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 26;
                        }
                        break;
                    case 26:
                        this.state = 29;
                        Common.LogImpl("", "billing.QueryPurchases (subs) completed: " + BA.ObjectToString(_result.getIsSuccess()), 0);
                        break;
                    case 29:
                        this.state = 30;
                        break;
                    case 30:
                        this.state = 71;
                        // A failed subscription query skips the cleanup and the loop but still
                        // reaches the inventory refresh in state 71.
                        if (_result.getIsSuccess()) {
                            this.state = 32;
                        }
                        break;
                    case 32:
                        this.state = 33;
                        break;
                    case 33:
                        this.state = 38;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 35;
                        }
                        break;
                    case 35:
                        this.state = 38;
                        Common.LogImpl("", "(DEV) sb Purchases.Size: " + BA.NumberToString(_purchases.getSize()), Common.Colors.Magenta);
                        break;
                    case 38:
                        this.state = 39;
                        break;
                    case 39:
                        this.state = 46;
                        // An empty subscription list means nothing is owned, so the subscription
                        // file is deleted. For example, after a cancelled subscription expires,
                        // the next start clears the record.
                        if (_purchases.getSize() == 0) {
                            this.state = 41;
                        }
                        break;
                    case 41:
                        this.state = 42;
                        Common.LogImpl("", BA.ObjectToString(Common.File.Exists(Common.File.getDirInternal(), _subscriptionfilename)), -8388864);
                        break;
                    case 42:
                        this.state = 45;
                        if (Common.File.Exists(Common.File.getDirInternal(), _subscriptionfilename)) {
                            this.state = 44;
                        }
                        break;
                    case 44:
                        this.state = 45;
                        Common.LogImpl("", "", 0);
                        // Guarded by the Exists check in state 42, so a missing file is left
                        // alone.
                        Common.File.Delete(Common.File.getDirInternal(), _subscriptionfilename);
                        break;
                    case 45:
                        this.state = 46;
                        Common.LogImpl("", "" + BA.ObjectToString(Common.File.Exists(Common.File.getDirInternal(), _subscriptionfilename)), Common.Colors.Magenta);
                        break;
                    case 46:
                        this.state = 51;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 48;
                        }
                        break;
                    case 48:
                        this.state = 51;
                        Common.LogImpl("", "Purchases: " + BA.ObjectToString(_purchases), 0);
                        break;
                    case 51:
                        this.state = 52;
                        break;
                    case 52:
                        this.state = 70;
                        // Each owned subscription is checked against both ids. A purchase matching
                        // _sku_id2 or _sku_id5 goes to _handlesubspurchase; any other id is
                        // skipped.
                        _p = new BillingClientWrapper.PurchaseWrapper();
                        group26 = _purchases;
                        index26 = 0;
                        groupLen26 = group26.getSize();
                        this.state = 78;
                        break;
                    case 54:
                        this.state = 55;
                        break;
                    case 55:
                        this.state = 58;
                        if (mostCurrent._funcoes._check_device_developer(processBA)) {
                            this.state = 57;
                        }
                        break;
                    case 57:
                        this.state = 58;
                        Common.LogImpl("", "OriginalJson: " + _p.getOriginalJson(), 0);
                        Common.LogImpl("", "" + _p.getSku(), 0);
                        break;
                    case 58:
                        this.state = 63;
                        // The two id checks are separate blocks, and each of them starts the
                        // handler without waiting for it.
                        if ((_p.getSku()).equals(_sku_id2)) {
                            this.state = 60;
                        }
                        break;
                    case 60:
                        this.state = 63;
                        _handlesubspurchase(_p);
                        break;
                    case 63:
                        this.state = 64;
                        break;
                    case 64:
                        this.state = 69;
                        if ((_p.getSku()).equals(_sku_id5)) {
                            this.state = 66;
                        }
                        break;
                    case 66:
                        this.state = 69;
                        _handlesubspurchase(_p);
                        break;
                    case 69:
                        this.state = 79;
                        break;
                    case 70:
                        this.state = 71;
                        break;
                    case 71:
                        this.state = 72;
                        // Refreshes prices and titles after any subscription outcome. The refresh
                        // starts its own connection wait and does not wait for the handlers
                        // started above.
                        _getinventoryinformation();
                        break;
                    case 72:
                        this.state = -1;
                        break;
                    case 73:
                        this.state = 1;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        break;
                    case 74:
                        this.state = 10;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        _purchases = (List) result[1];
                        Common.LogImpl("", "P.Query completed: " + BA.ObjectToString(_result.getIsSuccess()), 0);
                        break;
                    case 75:
                        this.state = 22;
                        if (index8 < groupLen8) {
                            this.state = 15;
                            _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new BillingClientWrapper.PurchaseWrapper(), (Purchase) (group8.Get(index8)));
                        }
                        break;
                    case 76:
                        this.state = 75;
                        index8++;
                        break;
                    case 77:
                        this.state = 24;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        _purchases = (List) result[1];
                        break;
                    case 78:
                        this.state = 70;
                        if (index26 < groupLen26) {
                            this.state = 54;
                            _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new BillingClientWrapper.PurchaseWrapper(), (Purchase) (group26.Get(index26)));
                        }
                        break;
                    case 79:
                        this.state = 78;
                        index26++;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Sets up the process on service creation: it fixes endpoints, starts logging, ads and
     * billing, begins restoring purchases, resolves the device file names, and builds the month
     * lists and the database.
     */
    public static String _service_create() throws Exception {
        // _url_api is built from this base, so the two must change together.
        _baseurl = "https://www.app-guide.example/";
        _url_api = _baseurl + "testesphp/consultai5.php";
        _fileprovider._initialize(processBA);
        // The external folder is resolved through the runtime permission helper, which needs no
        // storage permission for this folder.
        _externaldir = _r.GetSafeDirDefaultExternal("");
        _analytics.Initialize();
        _logbuffer.Initialize();
        // Capture starts into _logbuffer through the logcat_logcatdata event. It has to start
        // after the buffer is initialised on the line above.
        _logcat.LogCatStart(processBA, new String[]{"", "", "", ""}, "logcat");
        _ads._initialize(processBA);
        // The prefix "billing" routes the client's events to the billing_ handlers and to the
        // WaitFor event names used in this file. It must run before _restorepurchases.
        _billing.Initialize(processBA, "billing");
        // The restore returns at its first wait, so the lines below, including the setting of
        // _subscriptionfilename, run before any of its file operations.
        _restorepurchases();
        // _deviceid and _subscriptionfilename are both assigned from _get_device_id. Each of them
        // names a file in the internal folder.
        _deviceid = mostCurrent._funcoes._get_device_id(processBA);
        if (mostCurrent._funcoes._check_device_developer(processBA)) {
            Common.LogImpl("", "" + _deviceid, 0);
        }
        _subscriptionfilename = mostCurrent._funcoes._get_device_id(processBA);
        if (mostCurrent._funcoes._check_device_developer(processBA)) {
            Common.LogImpl("", "" + _subscriptionfilename, Common.Colors.Yellow);
        }
        // An existing subscription file is read whole and XOR-decoded with _subscriptionsecret,
        // and both forms are only logged. Nothing else here depends on its contents.
        if (Common.File.Exists(Common.File.getDirInternal(), _subscriptionfilename)) {
            String _strg = Common.File.ReadString(Common.File.getDirInternal(), _subscriptionfilename);
            Common.LogImpl("", _strg, 0);
            String _decoded = mostCurrent._funcoes._xorstring(processBA, _strg, _subscriptionsecret);
            Common.LogImpl("", _decoded, Common.Colors.Magenta);
        }
        _xui.SetDataFolder("");
        // The key-value store uses the XUI default folder. This line comes after SetDataFolder,
        // which sets that folder up.
        _keyvaluestore._initialize(processBA, B4XViewWrapper.XUI.getDefaultFolder(), "kvs.dat");
        _monthnames.Initialize();
        _monthnames.Clear();
        // Index 0 is the free entry and indexes 1 to 12 are the months, thirteen in all, matching
        // the thirteen values below.
        _monthnames.Add((Object) ("Aniversário Grátis"));
        _monthnames.Add((Object) ("Aniversário do Mês 1"));
        _monthnames.Add((Object) ("Aniversário do Mês 2"));
        _monthnames.Add((Object) ("Aniversário do Mês 3"));
        _monthnames.Add((Object) ("Aniversário do Mês 4"));
        _monthnames.Add((Object) ("Aniversário do Mês 5"));
        _monthnames.Add((Object) ("Aniversário do Mês 6"));
        _monthnames.Add((Object) ("Aniversário do Mês 7"));
        _monthnames.Add((Object) ("Aniversário do Mês 8"));
        _monthnames.Add((Object) ("Aniversário do Mês 9"));
        _monthnames.Add((Object) ("Aniversário do Mês 10"));
        _monthnames.Add((Object) ("Aniversário do Mês 11"));
        _monthnames.Add((Object) ("Aniversário do Mês 12"));
        _monthvalues.Initialize();
        _monthvalues.Clear();
        // Each value holds display text and a count separated by a comma. The free entry has 12
        // and each month has 8.
        _monthvalues.Add((Object) ("12 figurinhas,12"));
        _monthvalues.Add((Object) ("8 figurinhas,8"));
        _monthvalues.Add((Object) ("8 figurinhas,8"));
        _monthvalues.Add((Object) ("8 figurinhas,8"));
        _monthvalues.Add((Object) ("8 figurinhas,8"));
        _monthvalues.Add((Object) ("8 figurinhas,8"));
        _monthvalues.Add((Object) ("8 figurinhas,8"));
        _monthvalues.Add((Object) ("8 figurinhas,8"));
        _monthvalues.Add((Object) ("8 figurinhas,8"));
        _monthvalues.Add((Object) ("8 figurinhas,8"));
        _monthvalues.Add((Object) ("8 figurinhas,8"));
        _monthvalues.Add((Object) ("8 figurinhas,8"));
        _monthvalues.Add((Object) ("8 figurinhas,8"));
        // The database file name comes from global and must be set before _initdatabase uses it.
        _dbfilename = mostCurrent._global._app_db_name;
        try {
            // A database failure is caught here: it is logged and shown as a toast, and service
            // creation still goes on.
            _initdatabase(true);
        } catch (Exception e36) {
            processBA.setLastException(e36);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(processBA)), 0);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao inicializar banco de dados"), false);
        }
        // Delayed, so topic subscription runs on firebasemessaging after this create event has
        // finished.
        Common.CallSubDelayed(processBA, (Object) (mostCurrent._firebasemessaging.getObject()), "SubscribeToTopics");
        return "";
    }

    public static String _service_destroy() throws Exception {
        return "";
    }

    /**
     * Stops the automatic foreground mode that the service helper may have started for this
     * service start.
     */
    public static String _service_start(IntentWrapper _startingintent) throws Exception {
        mostCurrent._service.StopAutomaticForeground();
        return "";
    }

    public static String _service_taskremoved() throws Exception {
        return "";
    }

    /**
     * Prepares the shared SQL connection. When _chkassets is true, it first copies the database
     * from the assets and takes the folder path that the copy returns.
     */
    public static String _initdatabase(boolean _chkassets) throws Exception {
        if (_chkassets) {
            try {
                // A failed copy is logged and shown as a toast, and _dbpath keeps its earlier
                // value, which is an empty string on first start.
                _dbpath = mostCurrent._dbutils._copydbfromassets(processBA, _dbfilename);
            } catch (Exception e8) {
                processBA.setLastException(e8);
                Common.LogImpl("", BA.ObjectToString(Common.LastException(processBA)), 0);
                Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao copiar banco de dados"), false);
            }
        }
        // The connection is opened only once. Later calls reuse it even if _dbpath has changed,
        // and the final true lets the file be created when it does not exist.
        if (!_sql.IsInitialized()) {
            _sql.Initialize(_dbpath, _dbfilename, true);
        }
        return "";
    }

    /**
     * Overwrites the subscription file with two lines: _statuscode, then the current date and time
     * XOR-encoded with _subscriptionsecret.
     */
    public static String _write_asn() throws Exception {
        File.TextWriterWrapper _tw = null;
        _tw = new File.TextWriterWrapper();
        // Append is false, so any earlier record is replaced rather than extended.
        _tw.Initialize((java.io.OutputStream) (Common.File.OpenOutput(Common.File.getDirInternal(), _subscriptionfilename, false).getObject()));
        // The first line is stored in plain form. _confirmsubscription sets this value to 1 before
        // calling this method.
        _tw.WriteLine(BA.NumberToString(_statuscode));
        // These are process-wide format settings, so they also change how every later date and
        // time in the app is formatted.
        Common.DateTime.setDateFormat("dd/MM/yyyy");
        Common.DateTime.setTimeFormat("");
        Common.LogImpl("", Common.DateTime.Date(Common.DateTime.getNow()), 0);
        Common.LogImpl("", mostCurrent._dateutils._tickstostring(processBA, Common.DateTime.getNow()), 0);
        Common.LogImpl("", Common.SmartStringFormatter("date", Common.DateTime.getNow()) + " " + Common.SmartStringFormatter("time", Common.DateTime.getNow()), Common.Colors.Magenta);
        // Only the second line is encoded. _service_create reads the whole file back and decodes
        // it with the same secret.
        String _strg = mostCurrent._funcoes._xorstring(processBA, Common.SmartStringFormatter("date", Common.DateTime.getNow()) + " " + Common.SmartStringFormatter("time", Common.DateTime.getNow()), _subscriptionsecret);
        Common.LogImpl("", _strg, 0);
        // The file is closed right after the write, so a later Exists check or read sees the
        // complete record.
        _tw.WriteLine(_strg);
        _tw.Close();
        Common.LogImpl("", "_svass", 0);
        return "";
    }

    /**
     * Binding is not supported; the service is used only through starts.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
