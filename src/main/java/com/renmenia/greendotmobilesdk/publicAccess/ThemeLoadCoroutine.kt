/*
 * Refreshes and returns the SDK theme. It sends the stored Last-Modified value with the theme JSON
 * request and, on success, parses the body with Gson and stores both the theme and the response's
 * Last-Modified header. It then returns whatever theme is stored, so a failed fetch falls back to
 * an earlier copy.
 */
package com.renmenia.greendotmobilesdk.publicAccess

import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.HeaderApiResult
import com.renmenia.greendotmobilesdk.data.remote.NoConnectionException
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.CoroutineScope

class ThemeLoadCoroutine(private val dependencies: InitAppUseCase) {

    suspend operator fun invoke(coroutineScope: CoroutineScope): ApiResult<ThemeModel> {
        val storedLastModifiedDate =
            dependencies.sharedStorage.read(String::class, "theme_json_last_modified_date", null) as? String ?: ""

        val themeJsonHeaderData =
            dependencies.commonRepository.getRawJson(storedLastModifiedDate)

        val rawResponse = (themeJsonHeaderData as? HeaderApiResult.Success)?.value?.first

        rawResponse?.let { json ->
            runCatching {
                // runCatching drops parse and write errors; the date is saved after the theme, so
                // a failed parse keeps the old date.
                val parsed = dependencies.gson.fromJson(json, ThemeModel::class.java)
                dependencies.sharedStorage.write(
                    "KEY_GLOBAL_STYLE",
                    parsed
                )

                val headers = (themeJsonHeaderData as? HeaderApiResult.Success)?.value?.second

                val rawDate = headers?.get("Last-Modified")
                rawDate?.let { value ->
                    dependencies.sharedStorage.write(
                        "theme_json_last_modified_date",
                        value
                    )
                }
            }
        }

        val localTheme = dependencies.sharedStorage.read(
            ThemeModel::class, "KEY_GLOBAL_STYLE", null
        ) as? ThemeModel

        // Failure only when no theme has ever been stored.
        return localTheme?.let { ApiResult.Success(it) }
            ?: ApiResult.Failure(NoConnectionException())
    }

}
