/*
 * Declares the Retrofit endpoints the app uses to pull reference data from the server, send
 * studies, upload videos, and check the server and its time. Most reads come in pairs: one takes
 * no arguments and the other passes a date-time string as the ultimaAtualizacao query parameter.
 * Large sets (itinerary operations, products and standard studies) are paged with offset and
 * limit, and each has a matching count endpoint, so callers can get the total first and then
 * request pages. Each method returns a Call that does nothing until it is executed or enqueued.
 */
package br.com.velvalin.easytime.service.api;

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

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface EasyTimeAPI{

    @GET("/api/SyncData/GetSetor")
    Call<List<Sector>> getSectors();

    /**
     * The dateTime string is sent as-is, so its format must be one the server parses.
     */
    @GET("/api/SyncData/GetSetor")
    Call<List<Sector>> getSectors(@Query("ultimaAtualizacao") String dateTime);

    @GET("/api/SyncData/GetMaquinaEquipamento")
    Call<List<Machine>> getMachines();

    @GET("/api/SyncData/GetMaquinaEquipamento")
    Call<List<Machine>> getMachines(@Query("ultimaAtualizacao") String dateTime);

    @GET("/api/SyncData/GetOperacaoSetor")
    Call<List<OperationSector>> getOperationSector();

    @GET("/api/SyncData/GetOperacaoSetor")
    Call<List<OperationSector>> getOperationSector(@Query("ultimaAtualizacao") String dateTime);

    @GET("/api/SyncData/GetProcesso")
    Call<List<ItemProcess>> getProcess();

    @GET("/api/SyncData/GetProcesso")
    Call<List<ItemProcess>> getProcess(@Query("ultimaAtualizacao") String dateTime);

    /**
     * offset and limit are sent as query parameters; together with the count endpoint they let a
     * caller split a large set into pages.
     */
    @GET("/api/SyncData/GetRoteiroOperacao")
    Call<List<ItineraryOperation>> getItineraryOperation(@Query("offset") int offset,
                                                         @Query("limit") int limit);

    @GET("/api/SyncData/GetRoteiroOperacao")
    Call<List<ItineraryOperation>> getItineraryOperation(@Query("offset") int offset,
                                                         @Query("limit") int limit,
                                                         @Query("ultimaAtualizacao") String dateTime);

    /**
     * Returns the total as a single Integer from the response body, with the same optional
     * date-time filter as the paged call.
     */
    @GET("/api/SyncData/GetRoteiroOperacaoCount")
    Call<Integer> getTotalItineraryOperation();

    @GET("/api/SyncData/GetRoteiroOperacaoCount")
    Call<Integer> getTotalItineraryOperation(@Query("ultimaAtualizacao") String dateTime);

    @GET("/api/SyncData/GetUsuarioUnidade")
    Call<List<UserUnity>> getUserUnity();

    @GET("/api/SyncData/GetUsuarioUnidade")
    Call<List<UserUnity>> getUserUnity(@Query("ultimaAtualizacao") String dateTime);

    @GET("/api/SyncData/GetUnidade")
    Call<List<Unity>> getUnity();

    @GET("/api/SyncData/GetUnidade")
    Call<List<Unity>> getUnity(@Query("ultimaAtualizacao") String dateTime);

    @GET("/api/SyncData/GetUsuario")
    Call<List<User>> getUsers();

    @GET("/api/SyncData/GetUsuario")
    Call<List<User>> getUsers(@Query("ultimaAtualizacao") String dateTime);

    /**
     * Pages products the same way, with getTotalProducts giving the total.
     */
    @GET("/api/SyncData/GetModelo")
    Call<List<Product>> getProducts(@Query("offset") int offset,
                                    @Query("limit") int limit);

    @GET("/api/SyncData/GetModelo")
    Call<List<Product>> getProducts(@Query("offset") int offset,
                                    @Query("limit") int limit,
                                    @Query("ultimaAtualizacao") String dateTime);

    @GET("/api/SyncData/GetModeloCount")
    Call<Integer> getTotalProducts();

    @GET("/api/SyncData/GetModeloCount")
    Call<Integer> getTotalProducts(@Query("ultimaAtualizacao") String dateTime);

    @GET("/api/SyncData/GetOperacao")
    Call<List<Operation>> getOperations();

    @GET("/api/SyncData/GetOperacao")
    Call<List<Operation>> getOperations(@Query("ultimaAtualizacao") String dateTime);

    /**
     * Pages standard studies like the itinerary and product calls, with getTotalStandardStudy
     * giving the total.
     */
    @GET("/api/SyncData/GetMetodoPadrao")
    Call<List<StandardStudy>> getStandardStudy(@Query("offset") int offset,
                                               @Query("limit") int limit);

    @GET("/api/SyncData/GetMetodoPadrao")
    Call<List<StandardStudy>> getStandardStudy(@Query("offset") int offset,
                                               @Query("limit") int limit,
                                               @Query("ultimaAtualizacao") String dateTime);

    @GET("/api/SyncData/GetMetodoPadraoCount")
    Call<Integer> getTotalStandardStudy();

    @GET("/api/SyncData/GetMetodoPadraoCount")
    Call<Integer> getTotalStandardStudy(@Query("ultimaAtualizacao") String dateTime);

    /**
     * Sends the Study as the request body through the configured converter and receives an
     * EasyTimeResult.
     */
    @POST("/api/SyncData/PostEstudo")
    Call<EasyTimeResult> sendStudy(@Body Study study);

    /**
     * Multipart request: file is sent as a ready-made MultipartBody.Part, and description is sent
     * as a second part named video/mp4.
     */
    @Multipart
    @POST("/api/SyncFile/PostVideoFile")
    Call<VideoUploadResponse> uploadVideo(@Part MultipartBody.Part file,
                                          @Part("video/mp4") String description);

    /**
     * Both getsServer calls return the body as a String; they hit different controllers, SyncFile
     * and SyncData.
     */
    @GET("/api/SyncFile/Get")
    Call<String> getsServerFileUp();

    @GET("/api/SyncData/Get")
    Call<String> getsServerUp();

    /**
     * Fetches the server's date and time as a TimeServer object.
     */
    @GET("/api/SyncData/GetDataHora")
    Call<TimeServer> getsTimeServer();


}
