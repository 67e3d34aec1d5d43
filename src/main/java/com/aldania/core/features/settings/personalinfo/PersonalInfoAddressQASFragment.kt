/*
 * Shows a list of suggested addresses from a verification response, headed by a message row, and
 * lets the user pick one with a checkbox. Arguments read in onCreate supply the list, the heading
 * and the button label, and onViewCreated builds the adapter from them, so onCreate must run
 * first. The adapter's own selectedPosition drives which checkbox is drawn as checked, while
 * checkbox changes are reported through an AddressCheckListener built with this fragment. The
 * close and select buttons both send an index to the parent fragment under
 * INTENT_ADDRESS_QAS_SELECTED_IDX and then pop the back stack.
 */
package com.aldania.core.features.settings.personalinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.FragmentPersonalInfoAddressQasBinding
import bindings.ItemAddressQaInfoBinding
import bindings.ItemAddressQasBinding
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.contactverification.data.VerifyAddressResponse
import listeners.AddressCheckListener
import util.NavControllerHelper
import theme.ThemeManager
import theme.ThemeProvider

class PersonalInfoAddressQASFragment : BaseFragment() {

    private lateinit var fragmentPersonalInfoAddressQasBinding: FragmentPersonalInfoAddressQasBinding
    private lateinit var checkItemListener: AddressCheckListener
    /**
     * Stays null when the argument is missing or is not an ArrayList, and then no adapter is
     * attached.
     */
    private var addressList: ArrayList<VerifyAddressResponse.AddressData>? = null
    /**
     * Sent back by the select button; it starts at -1 and changes only if something outside this
     * file assigns it.
     */
    var selectedIndex = defaultSelection
    private var message: String = ""
    private var selectButtonText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        message = getString(R.string.personal_info_verify_address_qas_message)
        selectButtonText = getString(R.string.personal_info_verify_address_qas_select)
        arguments?.let { args ->
            args.getSerializable("extra_personal_info_qas_list_data").let {
                addressList =
                    it as? ArrayList<VerifyAddressResponse.AddressData>
            }

            args.getString("intent_address_select_title").let {
                // A null or empty title falls back to the default message.
                message = if (it != null && it.isNotEmpty()) it else getString(R.string.personal_info_verify_address_qas_message)
            }

            args.getString("intent_address_select_button_txt").let {
                // A null or empty value leaves the default label set in onCreate.
                if (it != null && it.isNotEmpty()) selectButtonText = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentPersonalInfoAddressQasBinding = FragmentPersonalInfoAddressQasBinding.inflate(inflater, container, false)
        fragmentPersonalInfoAddressQasBinding.lifecycleOwner = viewLifecycleOwner
        fragmentPersonalInfoAddressQasBinding.buttonProvider = ThemeManager.getButtonProvider() as ThemeProvider
        return fragmentPersonalInfoAddressQasBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentPersonalInfoAddressQasBinding.selectButton.text = selectButtonText

        checkItemListener = AddressCheckListener(this)
        if (addressList != null) {
            val itemList = ArrayList<Any>()
            // The message goes first, so adapter position 0 is the header row and the first
            // address is at position 1.
            itemList.add(message)
            itemList.addAll(addressList as List<Any>)
            fragmentPersonalInfoAddressQasBinding.addressRecyclerView.adapter = AddressQasAdapter(itemList, checkItemListener)
            fragmentPersonalInfoAddressQasBinding.addressRecyclerView.layoutManager = LinearLayoutManager(context)
        }

        fragmentPersonalInfoAddressQasBinding.closeButton.setOnClickListener {
            // Closing always sends -1, the same value as defaultSelection.
            NavigationResultHelper.setNavigationResult(
                this@PersonalInfoAddressQASFragment.parentFragment,
                Pair(IntentKeys.INTENT_ADDRESS_QAS_SELECTED_IDX, -1)
            )
            NavControllerHelper.findNavController(this@PersonalInfoAddressQASFragment).popBackStack()
        }
        fragmentPersonalInfoAddressQasBinding.selectButton.setOnClickListener {
            NavigationResultHelper.setNavigationResult(
                this@PersonalInfoAddressQASFragment.parentFragment,
                Pair(IntentKeys.INTENT_ADDRESS_QAS_SELECTED_IDX, selectedIndex)
            )
            NavControllerHelper.findNavController(this@PersonalInfoAddressQASFragment).popBackStack()
        }
    }

    class AddressQasAdapter(
        private val items: ArrayList<Any>,
        private val itemListener: Function2<Int, Boolean, Unit>
        ) : RecyclerView.Adapter<AddressQasAdapter.AddressQasViewHolder>() {

        /**
         * Adapter position of the checked row; -1 means no row is checked, and because the header
         * sits at 0, it is one more than the address's index in addressList.
         */
        private var selectedPosition = -1

        /**
         * Addresses get type 2 and strings type 1; any other item falls to the default type, which
         * onCreateViewHolder inflates with the address layout.
         */
        override fun getItemViewType(position: Int): Int {
            if (items[position] is VerifyAddressResponse.AddressData)
                return 2
            else if (items[position] is String)
                return 1

            return super.getItemViewType(position)
        }

        override fun onBindViewHolder(holder: AddressQasViewHolder, position: Int) {

            val item = items[position]

            if (item is VerifyAddressResponse.AddressData){
                // For example, with a header and three addresses items.size is 4, so lastIndex is
                // 3 and the third address shows the fixed text instead of its fields.
                val lastIndex = items.size - 1
                with(holder) {
                    // The last entry keeps the address as the user entered it
                    if (position == lastIndex) {
                        addressLineOneView?.text = addressLineOneView?.resources?.getString(R.string.personal_info_verify_address_qas_use_address_as_provided) ?: "Use address as provided"
                        addressLineTwoView?.visibility = View.GONE
                        zipCodeView?.visibility = View.GONE
                    } else {

                        // Both views are made visible again because a recycled holder may have had
                        // them hidden while showing the last row.
                        addressLineTwoView?.visibility = View.VISIBLE
                        zipCodeView?.visibility = View.VISIBLE

                        addressLineOneView?.text = item.addressLineOne

                        if (item.addressLineTwo.isNullOrEmpty()) {
                            addressLineTwoView?.visibility = View.GONE
                        } else {
                            addressLineTwoView?.text = item.addressLineTwo
                            addressLineTwoView?.visibility = View.VISIBLE
                        }
                        // For example, city "Austin", state "TX" and zip "78701" show as "Austin
                        // TX 78701".
                        zipCodeView?.text = "${item.city} ${item.state} ${item.zipCode}"
                    }
                }

                holder.checkBox?.let {checkBox->
                    checkBox.setOnCheckedChangeListener { _, isChecked ->
                        itemListener.invoke(position, isChecked)
                    }
                    // Only the row at selectedPosition is drawn checked, which keeps at most one
                    // box checked.
                    checkBox.isChecked = selectedPosition == position
                    ViewUtils.setGdAutomationId(checkBox, "Checkbox$position")
                }

                ViewUtils.setGdAutomationId(holder.itemView, "Address$position")
                holder.checkBox?.let { checkBox ->
                    ViewUtils.setGdAutomationIdForRecyclerView(checkBox, position, "checkboxAddressQas_")
                    // A click records the row and rebinds every row, so the old row is unchecked
                    // on redraw; a disabled box is forced back to unchecked.
                    checkBox.setOnClickListener {
                        if (checkBox.isEnabled) {
                            selectedPosition = position
                            notifyDataSetChanged()
                        } else {
                            checkBox.isChecked = false
                        }
                    }
                }
            } else if(item is String) {
                // Header rows only show the text; they have no checkbox.
                holder.messageView?.text = item
            }

            holder.binding?.let {
                when (it) {
                    is ItemAddressQasBinding -> {
                        // executePendingBindings applies the new provider now, not at the next
                        // frame.
                        it.buttonProvider = ThemeManager.getButtonProvider() as ThemeProvider
                        it.executePendingBindings()
                    }
                    is ItemAddressQaInfoBinding -> {
                        it.buttonProvider = ThemeManager.getButtonProvider() as ThemeProvider
                        it.executePendingBindings()
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressQasViewHolder {
            // Only view type 1 gets the message layout; every other type gets the address layout.
            val view =
                LayoutInflater.from(parent.context).inflate(if(viewType == 1) R.layout.item_address_qa_info else R.layout.item_address_qas, parent, false)
            return AddressQasViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        class AddressQasViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            /**
             * Each of these stays null unless init finds it for the matching binding type, so
             * binding code reaches them with ?.
             */
            var messageView: AppCompatTextView? = null
            var addressLineOneView: AppCompatTextView? = null
            var addressLineTwoView: AppCompatTextView? = null
            var zipCodeView: AppCompatTextView? = null
            var checkBox: CheckBox? = null

            var binding: ViewDataBinding? = null
                get() {
                    if(field == null){
                        field = DataBindingUtil.bind(itemView)
                    }
                    return field
                }

            init {
                // Reading binding here forces the bind, and its class decides which set of views
                // is looked up.
                binding?.let {
                    when(it) {
                        is ItemAddressQaInfoBinding -> {
                            messageView = view.findViewById(R.id.txt_address_qas_message)
                        }
                        is ItemAddressQasBinding -> {
                            addressLineOneView = view.findViewById(R.id.txt_address_line_one)
                            addressLineTwoView = view.findViewById(R.id.txt_address_line_two)
                            zipCodeView = view.findViewById(R.id.txt_address_zip_code)
                            checkBox = view.findViewById(R.id.checkbox_address_qas)
                        }
                    }
                }
            }
        }
    }

    companion object{
        /**
         * -1 stands for no selection.
         */
        private const val defaultSelection = -1
    }
}
