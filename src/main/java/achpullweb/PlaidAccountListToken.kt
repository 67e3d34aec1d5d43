package achpullweb

import com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount.PlaidAccountBean
import com.google.gson.reflect.TypeToken

/** The type of the link page's list of chosen accounts. */
class PlaidAccountListToken : TypeToken<List<PlaidAccountBean>>()
