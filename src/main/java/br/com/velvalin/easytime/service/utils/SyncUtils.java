/*
 * Connects the app to the EasyTime server through Retrofit. It downloads reference data into the
 * local database, uploads studies and study videos, and reports progress and errors as EventBus
 * Notifier events. Most downloads first fetch the server time through getServerTime, which stores
 * it for that TypeRequest. Only then is the real request enqueued, and its result is passed
 * through processResponse to a ServiceActions callback. Paged downloads fetch one page, then start
 * the next from the previous page's response. startDownloads launches every download at once, each
 * filtered by the last-update string the DAO holds for its type. The dao field is shared by all
 * these callbacks.
 */
package br.com.velvalin.easytime.service.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.core.dao.EasyTimeDAO;
import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.service.api.EasyTimeAPI;
import br.com.velvalin.easytime.service.model.EasyTimeResult;
import br.com.velvalin.easytime.service.model.ItemProcess;
import br.com.velvalin.easytime.service.model.ItineraryOperation;
import br.com.velvalin.easytime.service.model.Machine;
import br.com.velvalin.easytime.service.model.Operation;
import br.com.velvalin.easytime.service.model.OperationSector;
import br.com.velvalin.easytime.service.model.Product;
import br.com.velvalin.easytime.service.model.Sector;
import br.com.velvalin.easytime.service.model.StandardStudy;
import br.com.velvalin.easytime.service.model.Study;
import br.com.velvalin.easytime.service.model.TimeServer;
import br.com.velvalin.easytime.service.model.Unity;
import br.com.velvalin.easytime.service.model.User;
import br.com.velvalin.easytime.service.model.UserUnity;
import br.com.velvalin.easytime.service.model.VideoUploadResponse;
import br.com.velvalin.easytime.service.patterns.ServiceActions;
import br.com.velvalin.easytime.task.UpdateSyncStudyDataTask;
import br.com.velvalin.easytime.task.UpdateSyncStudyVideoTask;
import br.com.velvalin.easytime.view.model.StudyView;
import br.com.velvalin.easytime.view.opencamera.StorageUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.DateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each instance wraps one Retrofit client, and every API call builds an EasyTimeAPI proxy from it.
 * The two static factories differ only in their OkHttp timeouts; the public constructor uses
 * Retrofit's default client.
 */
public class SyncUtils {

    public static final int SYNC_VALIDATION = 1984;
    public static final int WI_FI           = 127001;
    public static final int DOWNLOAD        = 9777;
    public static final int UPLOAD          = 9668;

    /**
     * Used for string resources and StorageUtils during video sync, and handed on to deleteStudy
     * and UpdateSyncStudyVideoTask.
     */
    private final Context context;
    private final Retrofit retrofit;

    /**
     * Created on demand by getServerTime and replaced by startDownloads and newSyncVideo. Every
     * callback reads whichever instance is current when it runs.
     */
    private EasyTimeDAO dao;

    /**
     * Used by the factories, which hand in a fully configured Retrofit client.
     */
    private SyncUtils(Context context, Retrofit retrofit) {
        this.context = context;
        this.retrofit = retrofit;
    }

    /**
     * Uses Retrofit's default OkHttp client and a default Gson converter. Retrofit.Builder.baseUrl
     * throws IllegalArgumentException when ipAddress is not a valid HTTP or HTTPS URL.
     */
    public SyncUtils(Context context, String ipAddress) {

        this.context = context;
        this.retrofit = new Retrofit.Builder()
          .baseUrl(ipAddress)
          .addConverterFactory(GsonConverterFactory.create())
          .build();
    }

    /**
     * Builds a client whose connect, read and write timeouts are each 15 minutes. The base URL is
     * the address stored through ApplicationUtils.getIpAddress.
     */
    public static SyncUtils createUploadSync(Context context) {

        ApplicationUtils applicationUtils = new ApplicationUtils();
        // Lenient parsing accepts malformed JSON, and null fields are written out instead of
        // omitted. setVersion(1.0) drops any field annotated @Since with a version above 1.0.
        Gson gson = new GsonBuilder()
          .enableComplexMapKeySerialization()
          .serializeNulls()
          .setDateFormat(DateFormat.LONG)
          .setPrettyPrinting()
          .setVersion(1.0)
          .enableComplexMapKeySerialization()
          .serializeSpecialFloatingPointValues()
          .setLenient()
          .create();

        // Both limits take the same value from getMaxRequest. Since all calls go to one base URL,
        // the per-host cap and the overall cap bound the same set of requests.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(applicationUtils.getMaxRequest(context));
        dispatcher.setMaxRequestsPerHost(applicationUtils.getMaxRequest(context));

        // retryOnConnectionFailure lets OkHttp silently retry a request after a connection
        // problem, before any failure reaches a callback.
        OkHttpClient client = new OkHttpClient.Builder()
          .connectTimeout(15, TimeUnit.MINUTES)
          .readTimeout(15, TimeUnit.MINUTES)
          .retryOnConnectionFailure(true)
          .writeTimeout(15, TimeUnit.MINUTES)
          .dispatcher(dispatcher)
          .build();

        Retrofit retrofit = new Retrofit.Builder()
          .baseUrl(ApplicationUtils.getIpAddress(context))
          .client(client)
          .addConverterFactory(GsonConverterFactory.create(gson))
          .build();

        return new SyncUtils(context, retrofit);
    }

    /**
     * Same Gson and dispatcher setup as createUploadSync, but each timeout is 3000 seconds, that
     * is 50 minutes.
     */
    public static SyncUtils createSimpleSync(Context context) {

        ApplicationUtils applicationUtils = new ApplicationUtils();
        Gson gson = new GsonBuilder()
          .enableComplexMapKeySerialization()
          .serializeNulls()
          .setDateFormat(DateFormat.LONG)
          .setPrettyPrinting()
          .setVersion(1.0)
          .enableComplexMapKeySerialization()
          .serializeSpecialFloatingPointValues()
          .setLenient()
          .create();

        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(applicationUtils.getMaxRequest(context));
        dispatcher.setMaxRequestsPerHost(applicationUtils.getMaxRequest(context));

        OkHttpClient client = new OkHttpClient.Builder()
          .connectTimeout(3000, TimeUnit.SECONDS)
          .readTimeout(3000, TimeUnit.SECONDS)
          .writeTimeout(3000, TimeUnit.SECONDS)
          .retryOnConnectionFailure(true)
          .dispatcher(dispatcher)
          .build();

        Retrofit retrofit = new Retrofit.Builder()
          .baseUrl(ApplicationUtils.getIpAddress(context))
          .client(client)
          .addConverterFactory(GsonConverterFactory.create(gson))
          .build();

        // Logs the configured base URL at error level, on every call to this factory.
        Log.e("IP", String.valueOf(ApplicationUtils.getIpAddress(context)));

        return new SyncUtils(context, retrofit);
    }

    /**
     * The double cast through the raw Callback lets a callback declared for Response<String> be
     * enqueued on the String call. validateServerStatus only uses whether onResponse or onFailure
     * fires, not the body.
     */
    public void validateServerAddress(Callback<Response<String>> serviceActions) {
        retrofit
          .create(EasyTimeAPI.class)
          .getsServerUp()
          .enqueue((Callback<String>) (Callback) serviceActions);
    }

    /**
     * The first vararg, when present and non-null, is a last-update filter that selects the
     * filtered endpoint. The request is sent only after the server time has been fetched.
     */
    public void getSectors(final ServiceActions<List<Sector>> serviceActions, String... args) {
        final EasyTimeAPI api = retrofit.create(EasyTimeAPI.class);
        Call<List<Sector>> list;
        if (args != null && args.length > 0 && args[0] != null)
            list = api.getSectors(args[0]);
        else
            list = api.getSectors();
        getServerTime(api, list,
          new Callback<List<Sector>>() {
              @Override
              public void onResponse(Call<List<Sector>> call, final Response<List<Sector>> response) {
                  // Retrofit delivers callbacks on the Android main thread. Running
                  // processResponse inside an AsyncTask moves the caller's database writes off
                  // that thread.
                  new AsyncTask<Void, Void, Void>() {
                      @Override
                      protected Void doInBackground(Void... params) {
                          processResponse(response, serviceActions);

                          return null;
                      }
                  }.execute();
              }

              @Override
              public void onFailure(Call<List<Sector>> call, Throwable t) {

                  // Failures of either the time request or this request arrive here. The message
                  // passed on can be null.
                  serviceActions.processError(t.getMessage());
              }
          }, TypeRequest.SECTOR);
    }

    /**
     * Same flow as getSectors: optional filter, server time first, then processResponse in the
     * background. The time is stored under TypeRequest.ITEM_PROCESS.
     */
    public void getProcess(final ServiceActions<List<ItemProcess>> serviceActions, String... args) {
        final EasyTimeAPI api = retrofit.create(EasyTimeAPI.class);
        Call<List<ItemProcess>> list;
        if (args != null && args.length > 0 && args[0] != null)
            list = api.getProcess(args[0]);
        else
            list = api.getProcess();
        getServerTime(api, list,
          new Callback<List<ItemProcess>>() {
              @Override
              public void onResponse(Call<List<ItemProcess>> call, final Response<List<ItemProcess>> response) {

                  new AsyncTask<Void, Void, Void>() {
                      @Override
                      protected Void doInBackground(Void... params) {
                          processResponse(response, serviceActions);

                          return null;
                      }
                  }.execute();
              }

              @Override
              public void onFailure(Call<List<ItemProcess>> call, Throwable t) {

                  serviceActions.processError(t.getMessage());
              }
          }, TypeRequest.ITEM_PROCESS);
    }

    /**
     * Same flow as getSectors. The server time is stored under TypeRequest.USER_SAVED, the same
     * type whose last-update string startDownloads passes in as the filter.
     */
    public void getUsers(final ServiceActions<List<User>> serviceActions, String... args) {

        final EasyTimeAPI api = retrofit.create(EasyTimeAPI.class);
        Call<List<User>> list;
        if (args != null && args.length > 0 && args[0] != null)
            list = api.getUsers(args[0]);
        else
            list = api.getUsers();
        getServerTime(api, list,
          new Callback<List<User>>() {
              @Override
              public void onResponse(Call<List<User>> call, final Response<List<User>> response) {

                  new AsyncTask<Void, Void, Void>() {
                      @Override
                      protected Void doInBackground(Void... params) {
                          processResponse(response, serviceActions);

                          return null;
                      }
                  }.execute();
              }

              @Override
              public void onFailure(Call<List<User>> call, Throwable t) {

                  serviceActions.processError(t.getMessage());
              }
          }, TypeRequest.USER_SAVED);
    }

    /**
     * Same flow as getSectors, with the time stored under TypeRequest.OPERATION_SECTOR.
     */
    public void getOperationSector(final ServiceActions<List<OperationSector>> serviceActions, String... args) {
        final EasyTimeAPI api = retrofit.create(EasyTimeAPI.class);
        Call<List<OperationSector>> list;
        if (args != null && args.length > 0 && args[0] != null)
            list = api.getOperationSector(args[0]);
        else
            list = api.getOperationSector();
        getServerTime(api, list,
          new Callback<List<OperationSector>>() {
              @Override
              public void onResponse(Call<List<OperationSector>> call, final Response<List<OperationSector>> response) {

                  new AsyncTask<Void, Void, Void>() {
                      @Override
                      protected Void doInBackground(Void... params) {
                          processResponse(response, serviceActions);

                          return null;
                      }
                  }.execute();
              }

              @Override
              public void onFailure(Call<List<OperationSector>> call, Throwable t) {

                  serviceActions.processError(t.getMessage());
              }
          }, TypeRequest.OPERATION_SECTOR);
    }

    /**
     * Same flow as getSectors, with the time stored under TypeRequest.USER_UNITY.
     */
    public void getUserUnity(final ServiceActions<List<UserUnity>> serviceActions, String... args) {
        final EasyTimeAPI api = retrofit.create(EasyTimeAPI.class);
        Call<List<UserUnity>> list;
        if (args != null && args.length > 0 && args[0] != null)
            list = api.getUserUnity(args[0]);
        else
            list = api.getUserUnity();
        getServerTime(api, list,
          new Callback<List<UserUnity>>() {
              @Override
              public void onResponse(Call<List<UserUnity>> call, final Response<List<UserUnity>> response) {

                  new AsyncTask<Void, Void, Void>() {
                      @Override
                      protected Void doInBackground(Void... params) {
                          processResponse(response, serviceActions);

                          return null;
                      }
                  }.execute();
              }

              @Override
              public void onFailure(Call<List<UserUnity>> call, Throwable t) {

                  serviceActions.processError(t.getMessage());
              }
          }, TypeRequest.USER_UNITY);
    }

    /**
     * Same flow as getSectors, with the time stored under TypeRequest.UNITY.
     */
    public void getUnity(final ServiceActions<List<Unity>> serviceActions, String... args) {
        final EasyTimeAPI api = retrofit.create(EasyTimeAPI.class);

        Call<List<Unity>> list;
        if (args != null && args.length > 0 && args[0] != null)
            list = api.getUnity(args[0]);
        else
            list = api.getUnity();
        getServerTime(api, list,
          new Callback<List<Unity>>() {
              @Override
              public void onResponse(Call<List<Unity>> call, final Response<List<Unity>> response) {

                  new AsyncTask<Void, Void, Void>() {
                      @Override
                      protected Void doInBackground(Void... params) {
                          processResponse(response, serviceActions);

                          return null;
                      }
                  }.execute();
              }

              @Override
              public void onFailure(Call<List<Unity>> call, Throwable t) {

                  serviceActions.processError(t.getMessage());
              }
          }, TypeRequest.UNITY);
    }

    /**
     * Same flow as getSectors, with the time stored under TypeRequest.OPERATION. It also logs the
     * status code and stack trace.
     */
    public void getOperation(final ServiceActions<List<Operation>> serviceActions, String... args) {
        final EasyTimeAPI api = retrofit.create(EasyTimeAPI.class);
        Call<List<Operation>> list;
        if (args != null && args.length > 0 && args[0] != null)
            list = api.getOperations(args[0]);
        else
            list = api.getOperations();
        getServerTime(api, list,
          new Callback<List<Operation>>() {
              @Override
              public void onResponse(Call<List<Operation>> call, final Response<List<Operation>> response) {
                  new AsyncTask<Void, Void, Void>() {
                      @Override
                      protected Void doInBackground(Void... params) {
                          // Logged for every response, successful or not.
                          Log.w("ERROR", String.valueOf("ERROR -> " + response.code()));
                          processResponse(response, serviceActions);

                          return null;
                      }
                  }.execute();
              }

              @Override
              public void onFailure(Call<List<Operation>> call, Throwable t) {
                  serviceActions.processError(t.getMessage());
                  t.printStackTrace();
              }
          }, TypeRequest.OPERATION);
    }

    /**
     * Same flow as getOperation, with the time stored under TypeRequest.MACHINE.
     */
    public void getMachine(final ServiceActions<List<Machine>> serviceActions, String... args) {
        final EasyTimeAPI api = retrofit.create(EasyTimeAPI.class);
        Call<List<Machine>> list;
        if (args != null && args.length > 0 && args[0] != null)
            list = api.getMachines(args[0]);
        else
            list = api.getMachines();
        getServerTime(api, list,
          new Callback<List<Machine>>() {
              @Override
              public void onResponse(Call<List<Machine>> call, final Response<List<Machine>> response) {

                  new AsyncTask<Void, Void, Void>() {
                      @Override
                      protected Void doInBackground(Void... params) {
                          Log.w("ERROR??", String.valueOf("ERROR?? -> " + response.code()));
                          processResponse(response, serviceActions);

                          return null;
                      }
                  }.execute();
              }

              @Override
              public void onFailure(Call<List<Machine>> call, Throwable t) {
                  serviceActions.processError(t.getMessage());
                  t.printStackTrace();
              }
          }, TypeRequest.MACHINE);
    }

    /**
     * Downloads one page at a time, starting at position 0 with page size max, and requests the
     * next page from the current page's response, so pages never overlap in flight. With total
     * 4500 and max 2000, it requests positions 0, 2000, 4000 and 6000. Only the call at 6000 has
     * position >= total, so it reports finished with progress 4500.
     */
    public void getItineraryOperations(final ServiceActions<List<ItineraryOperation>> serviceActions, final int position, final int max, final int total, String... args) {
        final EasyTimeAPI api = retrofit.create(EasyTimeAPI.class);
        Call<List<ItineraryOperation>> list;
        if (args != null && args.length > 0 && args[0] != null) {
            list = api.getItineraryOperation(position, max, args[0]);
        } else {
            list = api.getItineraryOperation(position, max);
        }
        Callback<List<ItineraryOperation>> callback = new Callback<List<ItineraryOperation>>() {

            @Override
            public void onResponse(Call<List<ItineraryOperation>> call, Response<List<ItineraryOperation>> response) {
                // The URL includes the paging values and the filter, so each page can be told
                // apart in the log.
                Log.w("ERROR", String.valueOf("ERROR -> " + response.code() + " -> " + call.request().url()));
                // Computed from this page's position before max is added. The page that reports
                // finished is therefore the first one whose start is at or past total.
                boolean isFinished = position >= total;
                // An error status goes to processError and ends the paging, as a failure does.
                // The body goes to the caller on the callback thread. The callers in
                // startDownloads therefore move their database writes into their own AsyncTask.
                processResponse(response, serviceActions);
                if (!response.isSuccessful()) {
                    return;
                }
                // Progress is this page's start position, or total once finished. A failed page
                // posts no progress; only the caller's processError reports it.
                EventBus.getDefault().post(new Notifier(TypeRequest.ITINERARY_OPERATIONS, isFinished ? total : position, total, isFinished));
                if (!isFinished) {
                    // The same args are passed on, so every page uses the same last-update filter.
                    getItineraryOperations(serviceActions, position + max, max, total, args);
                }
            }

            @Override
            public void onFailure(Call<List<ItineraryOperation>> call, Throwable t) {
                serviceActions.processError(t.getMessage());
                t.printStackTrace();
            }
        };
        // Only the first page fetches and stores the server time. Later pages enqueue directly, so
        // one paged run saves the time once.
        if (position == 0) {
            getServerTime(api, list, callback, TypeRequest.ITINERARY_OPERATIONS);
        } else {
            list.enqueue(callback);
        }
    }

    /**
     * Paged download with the same rules as getItineraryOperations: start at position 0, page size
     * max, and stop once position reaches total.
     */
    public void getStandardStudies(final ServiceActions<List<StandardStudy>> serviceActions, final int position, final int max, final int total, String... args) {
        // Same paging rules as getItineraryOperations, with the server time stored under
        // TypeRequest.STANDARD_STUDIES on the first page only.
        final EasyTimeAPI api = retrofit.create(EasyTimeAPI.class);
        Call<List<StandardStudy>> list;
        if (args != null && args.length > 0 && args[0] != null) {
            list = api.getStandardStudy(position, max, args[0]);
        } else {
            list = api.getStandardStudy(position, max);
        }
        Callback<List<StandardStudy>> callback = new Callback<List<StandardStudy>>() {

            @Override
            public void onResponse(Call<List<StandardStudy>> call, Response<List<StandardStudy>> response) {
                Log.w("ERROR", String.valueOf("ERROR -> " + response.code() + " -> " + call.request().url()));
                boolean isFinished = position >= total;
                processResponse(response, serviceActions);
                if (!response.isSuccessful()) {
                    return;
                }
                // Posted after processResponse returns. The caller saves each page in its own
                // AsyncTask, so this event can arrive before that page's rows are stored.
                EventBus.getDefault().post(new Notifier(TypeRequest.STANDARD_STUDIES, isFinished ? total : position, total, isFinished));
                if (!isFinished) {
                    getStandardStudies(serviceActions, position + max, max, total, args);
                }
            }

            @Override
            public void onFailure(Call<List<StandardStudy>> call, Throwable t) {
                serviceActions.processError(t.getMessage());
                t.printStackTrace();
            }
        };
        if (position == 0) {
            getServerTime(api, list, callback, TypeRequest.STANDARD_STUDIES);
        } else {
            list.enqueue(callback);
        }
    }

    /**
     * Same paging as getItineraryOperations, except the filter is a single nullable date instead
     * of varargs. A null date selects the unfiltered endpoint.
     */
    public void getProducts(final ServiceActions<List<Product>> serviceActions, final int position, final int max, final int total, String date) {
        final EasyTimeAPI api = retrofit.create(EasyTimeAPI.class);
        Call<List<Product>> list;
        if (date != null) {
            list = api.getProducts(position, max, date);
        } else {
            list = api.getProducts(position, max);
        }
        Callback<List<Product>> callback = new Callback<List<Product>>() {

            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                Log.w("ERROR", String.valueOf("ERROR -> " + response.code() + " -> " + call.request().url()));
                boolean isFinished = position >= total;
                processResponse(response, serviceActions);
                if (!response.isSuccessful()) {
                    return;
                }
                EventBus.getDefault().post(new Notifier(TypeRequest.PRODUCTS, isFinished ? total : position, total, isFinished));
                if (!isFinished) {
                    // The date is passed unchanged to each page request.
                    getProducts(serviceActions, position + max, max, total, date);
                }
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                serviceActions.processError(t.getMessage());
                t.printStackTrace();
            }
        };
        if (position == 0) {
            getServerTime(api, list, callback, TypeRequest.PRODUCTS);
        } else {
            list.enqueue(callback);
        }
    }


    /**
     * Unlike the list downloads, this calls processResponse directly on the callback thread. The
     * callers in startDownloads therefore wrap their follow-up work in an AsyncTask.
     */
    public void getTotalItineraryOperations(final ServiceActions<Integer> serviceActions, String... args) {
        final EasyTimeAPI api = retrofit.create(EasyTimeAPI.class);
        Call<Integer> total;
        if (args != null && args.length > 0 && args[0] != null)
            total = api.getTotalItineraryOperation(args[0]);
        else
            total = api.getTotalItineraryOperation();
        getServerTime(api, total,
          new Callback<Integer>() {
              @Override
              public void onResponse(Call<Integer> call, final Response<Integer> response) {
                  Log.w("ERROR", String.valueOf("ERROR -> " + response.code()));
                  processResponse(response, serviceActions);
              }

              @Override
              public void onFailure(Call<Integer> call, Throwable t) {
                  serviceActions.processError(t.getMessage());
                  t.printStackTrace();
              }
          }, TypeRequest.TOTAL_ITINERARY_OPERATIONS);
    }

    /**
     * Same as getTotalItineraryOperations. The time is stored under
     * TypeRequest.TOTAL_STANDARD_STUDIES.
     */
    public void getTotalStandardStudies(final ServiceActions<Integer> serviceActions, String... args) {
        final EasyTimeAPI api = retrofit.create(EasyTimeAPI.class);
        Call<Integer> total;
        if (args != null && args.length > 0 && args[0] != null)
            total = api.getTotalStandardStudy(args[0]);
        else
            total = api.getTotalStandardStudy();
        getServerTime(api, total,
          new Callback<Integer>() {
              @Override
              public void onResponse(Call<Integer> call, final Response<Integer> response) {
                  Log.w("ERROR", String.valueOf("ERROR -> " + response.code()));
                  processResponse(response, serviceActions);
              }

              @Override
              public void onFailure(Call<Integer> call, Throwable t) {
                  serviceActions.processError(t.getMessage());
                  t.printStackTrace();
              }
          }, TypeRequest.TOTAL_STANDARD_STUDIES);
    }

    /**
     * Same as getTotalItineraryOperations. The time is stored under TypeRequest.TOTAL_PRODUCTS.
     */
    public void getTotalProducts(final ServiceActions<Integer> serviceActions, String... args) {
        final EasyTimeAPI api = retrofit.create(EasyTimeAPI.class);
        Call<Integer> total;
        if (args != null && args.length > 0 && args[0] != null)
            total = api.getTotalProducts(args[0]);
        else
            total = api.getTotalProducts();
        getServerTime(api, total,
          new Callback<Integer>() {
              @Override
              public void onResponse(Call<Integer> call, final Response<Integer> response) {
                  Log.w("ERROR", String.valueOf("ERROR -> " + response.code()));
                  processResponse(response, serviceActions);
              }

              @Override
              public void onFailure(Call<Integer> call, Throwable t) {
                  serviceActions.processError(t.getMessage());
                  t.printStackTrace();
              }
          }, TypeRequest.TOTAL_PRODUCTS);
    }

    /**
     * Posts one study with no server-time step. It succeeds only when the body's result equals 1,
     * and the original study object is handed back either way.
     */
    public void syncStudy(final ServiceActionsEntity<Study> serviceActions, final Study study) {

        retrofit.create(EasyTimeAPI.class)
          .sendStudy(study)
          .enqueue(new Callback<EasyTimeResult>() {
              @Override
              public void onResponse(Call<EasyTimeResult> call, Response<EasyTimeResult> response) {


                  Log.e("onResponse", String.valueOf(response.body() != null ? response.body().result : null));

                  // The error message comes from the server's message field when a body exists,
                  // otherwise from the HTTP reason phrase. A 500 with no parseable body, for
                  // example, yields response.message().
                  if (response.body() != null && response.body().result == 1) {
                      serviceActions.processResponse(study);
                  } else if (response.body() != null) {
                      serviceActions.processError(response.body().message, study);
                  } else {
                      serviceActions.processError(response.message(), study);
                  }
              }

              @Override
              public void onFailure(Call<EasyTimeResult> call, Throwable t) {
                  serviceActions.processError(t.getMessage(), study);
              }
          });
    }

    /**
     * Uploads the video at pathFile as a multipart part named "file", along with
     * study.getVideoFile(). A null study produces no callback at all. A missing file calls
     * processError with a null message, which syncVideos turns into its generic upload message.
     */
    public void syncVideo(final ServiceActionsEntity<StudyModel> serviceActions, final StudyModel study, String pathFile) {
        final EasyTimeAPI api = retrofit.create(EasyTimeAPI.class);
        if (study != null) {

            final File file = new File(pathFile);
            if (file.exists()) {

                // EasyTimeBody is built with the study id alongside the file and media type.
                EasyTimeBody fileBody = new EasyTimeBody(MediaType.parse("multipart/form-data"), file, study.getId());
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                api.uploadVideo(filePart, study.getVideoFile()).enqueue(new Callback<VideoUploadResponse>() {
                    @Override
                    public void onResponse(Call<VideoUploadResponse> call, Response<VideoUploadResponse> response) {
                        // Chamamos a função para validar se o resgistro foi salvo no servidor
                        if (isVideoResponseValid(response, file)) {
                            serviceActions.processResponse(study);
                        } else {
                            serviceActions.processError(response.message(), study);
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoUploadResponse> call, Throwable t) {
                        serviceActions.processError(t.getMessage(), study);
                    }
                });
            } else {
                serviceActions.processError(null, study);
            }
        }
    }


    /**
     * A null body, a non-2xx status or a result other than 1 fails the check. For the size check,
     * a local 1,000,000-byte file passes against a server size of 1,007,000 (difference 7000) but
     * fails against 1,009,000 (difference 9000). File.length() returns 0 for a missing file.
     */
    private boolean isVideoResponseValid(Response<VideoUploadResponse> response, File file) {
        VideoUploadResponse responseBody = response.body();
        if (responseBody == null) return false;

        Long fileSize = responseBody.getSize(); // Tamanho no servidor
        return (
          // Verificamos se o status é sucesso
          response.isSuccessful() &&
            // Verificamos se o result é 1
            responseBody.getResult() == 1 &&
            (
              // Aceitamos quando o servidor não informa o tamanho
              fileSize == null ||
                // Validamos se a diferença entre o local e no servidor não ultrapassa 8 kb
                Math.abs(fileSize - file.length()) <= 8000
            )
        );
    }

    /**
     * Any HTTP response, including an error status, posts a plain SERVER_STATUS event. Only a
     * transport failure posts the error form, carrying the failure message.
     */
    public void validateServerStatus() {
        validateServerAddress(new Callback<Response<String>>() {
            @Override
            public void onResponse(Call<Response<String>> call, Response<Response<String>> response) {
                EventBus.getDefault().post(new Notifier(TypeRequest.SERVER_STATUS));
            }

            @Override
            public void onFailure(Call<Response<String>> call, Throwable t) {
                EventBus.getDefault().post(new Notifier(TypeRequest.SERVER_STATUS, t.getMessage(), true));
            }
        });
    }

    /**
     * True only when an active network exists, is connected or connecting, and is of type
     * TYPE_WIFI.
     */
    public static boolean validateWiFiConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return activeNetwork != null &&
          activeNetwork.isConnectedOrConnecting() &&
          activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Returns a ConnectivityManager TYPE_* constant for the active connected or connecting
     * network, or -1 when there is none.
     */
    public static int getTypeConnection(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null &&
          activeNetwork.isConnectedOrConnecting())
            return activeNetwork.getType();
        return -1;
    }

    /**
     * Raw types let this serve every download. On a 2xx response the body is passed on even if it
     * is null. Otherwise the error text is the reason phrase plus the code, for example "Not Found
     * Status: 404".
     */
    private void processResponse(Response response, ServiceActions serviceActions) {

        if (response.isSuccessful())
            serviceActions.processResponse(response.body());
        else
            serviceActions.processError(response.message() + " Status: " + response.code());
    }

    /**
     * Fetches the server time, saves it under the given type, then enqueues requestCall with
     * callback. If the time call itself fails, callback.onFailure receives the time call and
     * requestCall is never sent.
     */
    private void getServerTime(final EasyTimeAPI easyTimeAPI, final Call requestCall, final Callback callback, final TypeRequest type) {

        Call<TimeServer> timer = easyTimeAPI.getsTimeServer();

        // Lazily creates the DAO, because the factories and constructors leave the field null.
        if (dao == null)
            dao = new EasyTimeDAO();

        timer.enqueue(new Callback<TimeServer>() {
            @Override
            public void onResponse(Call<TimeServer> call, Response<TimeServer> response) {
                // Without a time (an error status or no body) none is stored, and the request is
                // still sent.
                if (response.body() != null) {
                    Log.e("STRING-SERVER", String.valueOf(response.body().getMonth() + " - " + response.body().getDay()));
                    dao.saveTimer(response.body(), type);
                }
                requestCall.enqueue(callback);
            }

            @Override
            public void onFailure(Call<TimeServer> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }


    /**
     * Starts 11 independent requests without waiting for any of them: 8 full downloads and 3
     * totals that lead to paged downloads. Each is filtered by the DAO's last-update string for
     * its type, and concurrency is bounded only by the dispatcher. A fresh DAO is assigned first,
     * so the later filter lookups and saves use it.
     */
    public void startDownloads() {
        dao = new EasyTimeDAO();
        // Inside the anonymous callbacks, this refers to the callback. This local lets the nested
        // code start the paged downloads on this instance.
        final SyncUtils syncUtils = this;

        getUsers(new ServiceActions<List<User>>() {
            @Override
            public void processResponse(List<User> response) {

                // Runs inside the AsyncTask started by getUsers, so the database write happens in
                // the background. The event posts only after the save returns.
                dao.saverUsers(response.toArray(new User[response.size()]));
                EventBus.getDefault().post(new Notifier(TypeRequest.USER_SAVED));
            }

            @Override
            public void processError(String error) {

                EventBus.getDefault().post(new Notifier(TypeRequest.USER_SAVED, error, true));
            }
        }, dao.getLastUpdateByTypeSTR(TypeRequest.USER_SAVED));

        // Operation sectors follow the same save-then-notify pattern, with errors reported under
        // TypeRequest.OPERATION_SECTOR.
        getOperationSector(new ServiceActions<List<OperationSector>>() {
            @Override
            public void processResponse(List<OperationSector> response) {

                dao.saverOperationSector(response.toArray(new OperationSector[response.size()]));
                EventBus.getDefault().post(new Notifier(TypeRequest.OPERATION_SECTOR));
            }

            @Override
            public void processError(String error) {
                EventBus.getDefault().post(new Notifier(TypeRequest.OPERATION_SECTOR, error, true));
            }
        }, dao.getLastUpdateByTypeSTR(TypeRequest.OPERATION_SECTOR));

        // Item processes follow the same pattern, with errors reported under
        // TypeRequest.ITEM_PROCESS.
        getProcess(new ServiceActions<List<ItemProcess>>() {
            @Override
            public void processResponse(List<ItemProcess> response) {

                dao.saverItemProcess(response.toArray(new ItemProcess[response.size()]));
                EventBus.getDefault().post(new Notifier(TypeRequest.ITEM_PROCESS));
            }

            @Override
            public void processError(String error) {
                EventBus.getDefault().post(new Notifier(TypeRequest.ITEM_PROCESS, error, true));
            }
        }, dao.getLastUpdateByTypeSTR(TypeRequest.ITEM_PROCESS));

        // User-unity links follow the same pattern, with errors reported under
        // TypeRequest.USER_UNITY.
        getUserUnity(new ServiceActions<List<UserUnity>>() {
            @Override
            public void processResponse(List<UserUnity> response) {

                dao.saverUserUnity(response.toArray(new UserUnity[response.size()]));
                EventBus.getDefault().post(new Notifier(TypeRequest.USER_UNITY));
            }

            @Override
            public void processError(String error) {
                EventBus.getDefault().post(new Notifier(TypeRequest.USER_UNITY, error, true));
            }
        }, dao.getLastUpdateByTypeSTR(TypeRequest.USER_UNITY));

        // Sectors follow the same pattern, with errors reported under TypeRequest.SECTOR.
        getSectors(new ServiceActions<List<Sector>>() {
            @Override
            public void processResponse(List<Sector> response) {

                dao.saverSector(response.toArray(new Sector[response.size()]));
                EventBus.getDefault().post(new Notifier(TypeRequest.SECTOR));
            }

            @Override
            public void processError(String error) {
                EventBus.getDefault().post(new Notifier(TypeRequest.SECTOR, error, true));
            }
        }, dao.getLastUpdateByTypeSTR(TypeRequest.SECTOR));

        // Operations follow the same pattern. Errors are also logged before being posted under
        // TypeRequest.OPERATION.
        getOperation(new ServiceActions<List<Operation>>() {
            @Override
            public void processResponse(List<Operation> response) {

                dao.saverOperation(response.toArray(new Operation[response.size()]));
                EventBus.getDefault().post(new Notifier(TypeRequest.OPERATION));
            }

            @Override
            public void processError(String error) {
                Log.w("ERROR", String.valueOf(error));
                EventBus.getDefault().post(new Notifier(TypeRequest.OPERATION, error, true));
            }
        }, dao.getLastUpdateByTypeSTR(TypeRequest.OPERATION));

        // Units follow the same pattern. Errors are also logged before being posted under
        // TypeRequest.UNITY.
        getUnity(new ServiceActions<List<Unity>>() {
            @Override
            public void processResponse(List<Unity> response) {

                dao.saveUnity(response.toArray(new Unity[response.size()]));
                EventBus.getDefault().post(new Notifier(TypeRequest.UNITY));
            }

            @Override
            public void processError(String error) {
                Log.w("ERROR", String.valueOf(error));
                EventBus.getDefault().post(new Notifier(TypeRequest.UNITY, error, true));
            }
        }, dao.getLastUpdateByTypeSTR(TypeRequest.UNITY));

        // Machines follow the same pattern. Errors are also logged before being posted under
        // TypeRequest.MACHINE.
        getMachine(new ServiceActions<List<Machine>>() {
            @Override
            public void processResponse(List<Machine> response) {


                dao.saveMachine(response.toArray(new Machine[response.size()]));
                EventBus.getDefault().post(new Notifier(TypeRequest.MACHINE));
            }

            @Override
            public void processError(String error) {
                Log.w("ERROR", String.valueOf(error));
                EventBus.getDefault().post(new Notifier(TypeRequest.MACHINE, error, true));
            }
        }, dao.getLastUpdateByTypeSTR(TypeRequest.MACHINE));

        // The count is filtered by the TOTAL_PRODUCTS last-update string, while the pages below
        // use the PRODUCTS one. Errors in the count are reported under PRODUCTS, so listeners see
        // one event type for the whole product sync.
        getTotalProducts(new ServiceActions<Integer>() {
            @Override
            public void processResponse(final Integer total) {
                // The total arrives on the callback thread, so the DAO lookup and the start of
                // paging move into a background task.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        // A null, zero or negative total posts a finished PRODUCTS event at once
                        // and requests no pages. A null total is reported as 0.
                        if (total == null || total <= 0) {
                            EventBus.getDefault().post(new Notifier(TypeRequest.PRODUCTS, 0, total == null ? 0 : total, true));
                        } else {
                            final String date = dao.getLastUpdateByTypeSTR(TypeRequest.PRODUCTS);

                            syncUtils.getProducts(new ServiceActions<List<Product>>() {
                                @Override
                                public void processResponse(final List<Product> response) {
                                    // Each page is saved in its own task. AsyncTask.execute runs
                                    // tasks one after another on a single background thread, so
                                    // pages are stored in the order they arrive.
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... params) {
                                            dao.saveProducts(response.toArray(new Product[response.size()]));
                                            return null;
                                        }
                                    }.execute();
                                }

                                @Override
                                public void processError(String error) {
                                    EventBus.getDefault().post(new Notifier(TypeRequest.PRODUCTS, error, true));
                                }
                            }, 0, 2000, total, date);
                        }
                        return null;
                    }
                }.execute();
            }

            @Override
            public void processError(String error) {
                Log.w("ERROR_PRODUCTS", String.valueOf(error));
                EventBus.getDefault().post(new Notifier(TypeRequest.PRODUCTS, error, true));
            }
        }, dao.getLastUpdateByTypeSTR(TypeRequest.TOTAL_PRODUCTS));

        // Same count-then-page flow as products, for itinerary operations. The rows are stored
        // with syncItineraryOperations.
        getTotalItineraryOperations(new ServiceActions<Integer>() {
            @Override
            public void processResponse(final Integer total) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        if (total == null || total <= 0) {
                            EventBus.getDefault().post(new Notifier(TypeRequest.ITINERARY_OPERATIONS, 0, total == null ? 0 : total, true));
                        } else {
                            final String date = dao.getLastUpdateByTypeSTR(TypeRequest.ITINERARY_OPERATIONS);

                            syncUtils.getItineraryOperations(new ServiceActions<List<ItineraryOperation>>() {
                                @Override
                                public void processResponse(final List<ItineraryOperation> response) {
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... params) {
                                            dao.syncItineraryOperations(response.toArray(new ItineraryOperation[response.size()]));
                                            return null;
                                        }
                                    }.execute();
                                }

                                @Override
                                public void processError(String error) {
                                    EventBus.getDefault().post(new Notifier(TypeRequest.ITINERARY_OPERATIONS, error, true));
                                }
                            }, 0, 2000, total, date);
                        }
                        return null;
                    }
                }.execute();
            }

            @Override
            public void processError(String error) {
                Log.w("ERROR_ITINERARY_OPERATIONS", String.valueOf(error));
                EventBus.getDefault().post(new Notifier(TypeRequest.ITINERARY_OPERATIONS, error, true));
            }
        }, dao.getLastUpdateByTypeSTR(TypeRequest.TOTAL_ITINERARY_OPERATIONS));

        // Same count-then-page flow as products, for standard studies. The rows are stored with
        // syncStandardStudies.
        getTotalStandardStudies(new ServiceActions<Integer>() {
            @Override
            public void processResponse(final Integer total) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        if (total == null || total <= 0) {
                            EventBus.getDefault().post(new Notifier(TypeRequest.STANDARD_STUDIES, 0, total == null ? 0 : total, true));
                        } else {
                            final String date = dao.getLastUpdateByTypeSTR(TypeRequest.STANDARD_STUDIES);

                            syncUtils.getStandardStudies(new ServiceActions<List<StandardStudy>>() {
                                @Override
                                public void processResponse(final List<StandardStudy> response) {
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... params) {
                                            dao.syncStandardStudies(response.toArray(new StandardStudy[response.size()]));
                                            return null;
                                        }
                                    }.execute();
                                }

                                @Override
                                public void processError(String error) {
                                    EventBus.getDefault().post(new Notifier(TypeRequest.STANDARD_STUDIES, error, true));
                                }
                            }, 0, 2000, total, date);
                        }
                        return null;
                    }
                }.execute();
            }

            @Override
            public void processError(String error) {
                Log.w("ERROR_STANDARD_STUDIES", String.valueOf(error));
                EventBus.getDefault().post(new Notifier(TypeRequest.STANDARD_STUDIES, error, true));
            }
        }, dao.getLastUpdateByTypeSTR(TypeRequest.TOTAL_STANDARD_STUDIES));

    }

    /**
     * Sends each study as a separate request, all in flight together. A success marks the study as
     * synced through UpdateSyncStudyDataTask. A failure posts a SYNC_STUDY error carrying the
     * study id as a string.
     */
    public void syncStudies(Study... studies) {
        // Validamos se existe estudos para serem sincronizados
        if (studies != null) {
            for (int i = 0; i < studies.length; i++) {

                syncStudy(new ServiceActionsEntity<Study>() {
                    @Override
                    public void processResponse(Study model) {
                        new UpdateSyncStudyDataTask(model.getId(), true).execute();
                    }

                    @Override
                    public void processError(String error, Study model) {
                        Log.e("processError", String.valueOf(error));
                        EventBus.getDefault().post(new Notifier(TypeRequest.SYNC_STUDY, error, true, String.valueOf(model.getId())));
                    }
                }, studies[i]);
            }
        }
    }

    /**
     * Posts a SYNC_VIDEO error event. returnFocus and the description, here always a study id, are
     * passed to the Notifier unchanged.
     */
    public void showErrorMsg(String error, String description, boolean returnFocus) {
        EventBus.getDefault().post(new Notifier(TypeRequest.SYNC_VIDEO, error, returnFocus, description));
    }

    /**
     * Uploads each model's video independently. If the file location cannot be resolved, it posts
     * the generic upload error for that id and moves to the next model without sending anything.
     */
    public void syncVideos(StudyModel... models) {
        // Both messages are read from resources once, before the loop, and reused by every
        // callback.
        String responseMessage = context.getString(R.string.video_upload_problems);
        String storageErrorMessage = context.getString(R.string.storage_problems);

        // Validamos se existe estudos para serem sincronizados
        if (models != null) {
            final StorageUtils storageUtils = new StorageUtils(this.context);

            for (int i = 0; i < models.length; i++) {
                String filePath;
                try {
                    filePath = storageUtils.getFileLocation(new StudyView(models[i]));
                } catch (Exception e) {
                    EventBus.getDefault().post(new Notifier(TypeRequest.SYNC_VIDEO, responseMessage, true, String.valueOf(models[i].getId())));
                    continue;
                }

                syncVideo(new ServiceActionsEntity<StudyModel>() {
                    @Override
                    public void processResponse(StudyModel model) {
                        // A confirmed upload goes to newSyncVideo, which records the sync and
                        // deletes the local study.
                        newSyncVideo(model, true);
                    }

                    @Override
                    public void processError(String error, StudyModel model) {

                        Log.e("processError", String.valueOf(error));

                        // The path is resolved again because the callback only receives the model.
                        // A failure here reports the storage message and skips the rest.
                        String filePath = null;

                        try {
                            filePath = new StorageUtils(context)
                              .getFileLocation(new StudyView(model));
                        } catch (Exception e) {
                            showErrorMsg(storageErrorMessage, String.valueOf(model.getId()), true);
                            return;
                        }

                        File file = new File(filePath);
                        // When the video file no longer exists, UpdateSyncStudyVideoTask runs with
                        // true for this study. The error event is still posted after it.
                        if (!file.exists()) {
                            new UpdateSyncStudyVideoTask(new StudyView(model), true, context).execute();
                        }
                        // A null error comes from the missing-file case in syncVideo, or from a
                        // failure without a message, and is shown as the generic upload message.
                        if (error == null) {
                            showErrorMsg(responseMessage, String.valueOf(model.getId()), true);
                        } else {
                            showErrorMsg(error, String.valueOf(model.getId()), true);
                        }

                    }
                }, models[i], filePath);
            }
        }

    }

    /**
     * Posts a plain SYNC_VIDEO event first, then records the video as synced and deletes the
     * study. Only after both succeed is the finished event posted with the study id. Any exception
     * from these steps is reported through showErrorMsg with the exception's message.
     */
    public void newSyncVideo(StudyModel model, boolean success) {
        EventBus.getDefault().post(new Notifier(TypeRequest.SYNC_VIDEO));
        // Inserimos no banco de dados interno a informação que o estudo foi sincronizado.
        try {
            // Replaces the shared dao field with a new instance, which any other callback still
            // running will then use.
            dao = new EasyTimeDAO();
            dao.updateStudyVideoSync(model.getId(), success);
            dao.deleteStudy(new StudyView(model), this.context);
            EventBus.getDefault().post(new Notifier(TypeRequest.SYNC_VIDEO, 0, 0, true, String.valueOf(model.getId())));
        } catch (Exception e) {
            showErrorMsg(e.getMessage(), String.valueOf(model.getId()), true);
        }
    }


}
