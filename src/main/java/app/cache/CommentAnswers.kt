package app.cache

import com.elmerio.models.Comments
import com.elmerio.models.ResponseModel
import com.elmerio.models.SendCommentResponse
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

/** A page of comments, as the backend answers it. */
fun commentsAnswer(json: JsonElement): ResponseModel<ArrayList<Comments>> =
    Gson().fromJson(json, object : TypeToken<ResponseModel<ArrayList<Comments>>>() {}.type)

/** The answer to a sent, liked or reported comment: its message. */
fun sentCommentAnswer(json: JsonElement): ResponseModel<SendCommentResponse> =
    Gson().fromJson(json, object : TypeToken<ResponseModel<SendCommentResponse>>() {}.type)
