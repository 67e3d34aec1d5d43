package adapters

import com.aldania.networkcorelib.connections.faq.data.FAQResponse
import faq.FaqAdapterCallback
import support.TopicAdapter

/** The FAQ page's categories by title; a tap goes to [callback]. */
class FaqAdapter(categories: ArrayList<FAQResponse.CategoryItem>, callback: FaqAdapterCallback) : TopicAdapter(categories, callback)
