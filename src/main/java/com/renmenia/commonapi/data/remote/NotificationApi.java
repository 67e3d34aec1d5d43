/*
 * Declares Retrofit endpoints for customer notifications under a program code: paging inbox
 * messages by category, counting unread ones, updating a message, reading enrollments and default
 * settings, and writing settings back. Each method is a Kotlin suspend function with a trailing
 * Continuation and a Response-wrapped reply. The interface keeps no state between calls.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.notification.NotificationSettingsResponse;
import com.renmenia.commonapi.domain.model.notification.NotificationInboxMessageResponse;
import com.renmenia.commonapi.domain.model.notification.NotificationUnreadCountResponse;
import com.renmenia.commonapi.domain.model.notification.NotificationInboxMarkReadRequest;
import com.renmenia.commonapi.domain.model.notification.enrollment.NotificationEnrollmentsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NotificationApi {

    /**
     * categoryKey, offset and limit are primitive ints, so all three are always sent; for example,
     * offset 20 with limit 10 requests inboxmessages?categorykey=K&offset=20&limit=10.
     */
    @GET("baasgateway/v1/api/{programCode}/customernotification/inboxmessages")
    Object getInboxMessages(
            @Path(value = "programCode") @NotNull String programCode,
            @Query(value = "categorykey") int categoryKey,
            @Query(value = "offset") int offset,
            @Query(value = "limit") int limit,
            @NotNull Continuation<? super Response<NotificationInboxMessageResponse>> continuation
    );

    @GET("baasgateway/v1/api/{programCode}/customernotification/enrollments")
    Object getEnrollments(
            @Path(value = "programCode") @NotNull String programCode,
            @NotNull Continuation<? super Response<NotificationEnrollmentsResponse>> continuation
    );

    /**
     * Defaults come back as NotificationSettingsResponse, a different type from the enrollments
     * that updateNotificationSettings posts.
     */
    @GET("baasgateway/v1/api/{programCode}/customernotification/defaultsettings")
    Object getDefaultSettings(
            @Path(value = "programCode") @NotNull String programCode,
            @NotNull Continuation<? super Response<NotificationSettingsResponse>> continuation
    );

    /**
     * Settings are written back with the same NotificationEnrollmentsResponse type that getEnrollments
     * reads, and the reply has no body.
     */
    @POST("baasgateway/v1/api/{programCode}/customernotification/notificationsettings")
    Object updateNotificationSettings(
            @Path(value = "programCode") @NotNull String programCode,
            @Body @NotNull NotificationEnrollmentsResponse request,
            @NotNull Continuation<? super Response<Unit>> continuation
    );

    /**
     * The unread count has its own endpoint, so counting does not require paging through inbox
     * messages.
     */
    @GET("baasgateway/v1/api/{programCode}/customernotification/inboxunreadcount")
    Object getInboxUnreadCount(
            @Path(value = "programCode") @NotNull String programCode,
            @NotNull Continuation<? super Response<NotificationUnreadCountResponse>> continuation
    );

    /**
     * This uses PUT on the singular inboxmessage path and decodes the reply as
     * NotificationInboxMessageResponse, the same type getInboxMessages returns.
     */
    @PUT("baasgateway/v1/api/{programCode}/customernotification/inboxmessage")
    Object updateInboxMessage(
            @Path(value = "programCode") @NotNull String programCode,
            @Body @NotNull NotificationInboxMarkReadRequest request,
            @NotNull Continuation<? super Response<NotificationInboxMessageResponse>> continuation
    );
}
