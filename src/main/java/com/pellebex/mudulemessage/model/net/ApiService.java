package com.pellebex.mudulemessage.model.net;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.pellebex.mudulemessage.model.dto.ConversationDto;
import com.pellebex.mudulemessage.model.dto.MessageDto;
import com.pellebex.mudulemessage.model.dto.UnreadDto;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Messages of the session user. Reading a chat or the notifications marks them read. Sending a
 * private message is the reader module's sendChatMessage.
 */
public interface ApiService extends Api {

    @FormUrlEncoded
    @POST("m/api.php?action=message&job=unread")
    Observable<JsonResult<UnreadDto.DataBean>> getUnreadMessageCount(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("m/api.php?action=message&job=list")
    Observable<JsonResult<List<ConversationDto>>> getConversations(@FieldMap Map<String, Object> params);

    /** uid: the other user */
    @FormUrlEncoded
    @POST("m/api.php?action=message&job=chat")
    Observable<JsonResult<List<MessageDto>>> getChatMessages(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("m/api.php?action=message&job=notice")
    Observable<JsonResult<List<MessageDto>>> getNotifications(@FieldMap Map<String, Object> params);
}
