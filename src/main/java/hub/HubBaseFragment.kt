package hub

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R

/** The loan's hub page base: its toolbar's "More" (menu_more), which the page answers in onOptionsItemSelected. */
abstract class HubBaseFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_more, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
}
