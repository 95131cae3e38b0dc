package app.cache

import com.elmerio.models.Branch
import com.google.gson.reflect.TypeToken

/** A branch of the branches service's answers. */
typealias BranchesModel = Branch

/** The branches service's list answer, as Gson decodes it. */
class FirstPayloadToken : TypeToken<CollectionsResponseBody<BranchesModel>>()

typealias SecondPayloadToken = FirstPayloadToken
