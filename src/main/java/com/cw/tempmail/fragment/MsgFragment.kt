/*
 * Shows a temporary phone number and the messages received for it. Loading runs as a chain through
 * the view model's LiveData. requestCountries loads countries, and the first country's numbers
 * follow. Then either the first number is applied, or the number dialog opens if the pick button
 * armed it. Applying a number fills the input and loads its messages after an ad.
 */
package com.cw.tempmail.fragment

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.cw.tempmail.ResourceIds
import com.cw.tempmail.activity.MainActivity
import com.cw.tempmail.bean.CountryVO
import com.cw.tempmail.bean.FreeMessageVO
import com.cw.tempmail.bean.FreeNumberVO
import com.cw.tempmail.databinding.MsgFragmentBinding
import com.drakeet.multitype.MultiTypeAdapter
import app.dialog.NumberDialog
import app.core.AppState
import app.core.AdManager
import app.core.BaseClickListener
import app.core.DeviceUtils
import app.core.InputTypeChecker
import com.cw.tempmail.viewholder.FreeMessageBinder
import util.WindowUtils
import java.util.ArrayList
import java.util.Locale

class MsgFragment : BaseFragment<MsgFragmentBinding>() {

    var mainActivity: MainActivity? = null

    /**
     * The adapter is built on this list instance, so updates must change it in place rather than
     * reassign it.
     */
    private var messages: ArrayList<FreeMessageVO> = ArrayList()

    private val adapter: MultiTypeAdapter = MultiTypeAdapter(messages).apply {
        register(FreeMessageVO::class.java, FreeMessageBinder(0))
    }

    private var dialog: NumberDialog? = null
    /**
     * Set by the pick button before a reload, so onNumbersLoaded opens the dialog instead of
     * applying the first number. Cleared when the dialog is dismissed.
     */
    private var dialogPending = false

    override fun layoutId() = ResourceIds.LayoutResources.msgFragment

    /**
     * Each observer forwards to a companion callback, passing this fragment so the callback can
     * reach its fields.
     */
    override fun initData() {
        viewModel.countries.observe(this) { countries ->
            onCountriesLoaded(this,countries)
        }

        viewModel.freeNumbers.observe(this) { numbers ->
            onNumbersLoaded(this, numbers)
        }

        viewModel.freeMessages.observe(this) { list ->
            onMessagesLoaded(this, list)
        }

    }

    override fun lazyLoad() {
     WindowUtils.hideKeyboard(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AdManager.release()
    }

      override fun initView(view: View) {

            mainActivity = activity as? MainActivity

         binding.headerView.setPadding(0, DeviceUtils.getStatusBarHeight(), 0, 0)

        val isRed = InputTypeChecker.getBoolean(AppState.MSG_RED_KEY)
        // v stays visible until the pick button is first used with a number present, which stores
        // the flag.
        binding.v.visibility = if (!isRed) View.VISIBLE else View.GONE

        // Change animations are turned off so full list refreshes do not cross-fade items.
        val rv = binding.rv
        (rv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adapter

        binding.headerView.setOnClickListener(object : BaseClickListener(0) {

            override fun onSingleClick(view: View) {
                // With no number yet, a tap starts the loading chain. Otherwise the shown number
                // is copied with spaces removed, so "+1 555 0100" becomes "+15550100".
                if (binding.numberInput.text.toString().isEmpty()) {
                    requestCountries()
                } else {
                    DeviceUtils.copyToClipboard(
                        requireActivity(),
                        binding.numberInput.text.toString().replace(" ", ""),
                        activity?.getString(ResourceIds.StringResources.stringClipboardLabel) ?: ""
                    )
                }
            }
        })


        binding.pickButton.setOnClickListener(object : BaseClickListener(0) {

            private fun onNumberPicked(vo: FreeNumberVO?) {
                // After the ad, the old messages are cleared first, so fe shows while the picked
                // number's messages load.
                mainActivity?.showAdThen {
                    showMessages(this@MsgFragment,null)
                    showNumber(this@MsgFragment, vo)
                    mainActivity?.trackEvent(
                        "change_phone",
                        hashMapOf("name" to "+${vo?.country} ${vo?.number}")
                    )
                }
            }

            override fun onSingleClick(view: View) {
                if (binding.numberInput.text.toString().isEmpty()) {
                    requestCountries()
                } else {
                    // The dialog and the pending flag must be set before requestCountries, because
                    // the numbers callback reads the flag to choose between showing the dialog and
                    // applying the first number.
                    dialog = NumberDialog(requireActivity(), this@MsgFragment) { vo ->
                         onNumberPicked(vo)
                    }
                    dialogPending = true
                    requestCountries()
                    InputTypeChecker.putBoolean(AppState.MSG_RED_KEY, true)
                    binding.v.visibility = View.GONE
                }
            }
        })

        if (InputTypeChecker.shouldAutoLoad()) {
            requestCountries()
        }
    }

    /**
     * A null list counts as empty. fe is shown and rv hidden when nothing is left, and the reverse
     * otherwise. A full refresh follows because every item may have changed.
     */
    private fun updateMessageList(list: List<FreeMessageVO>?) {
        messages.clear()
        messages.addAll(list ?: ArrayList())
        binding.fe.visibility =
            if (messages.isEmpty()) View.VISIBLE else View.GONE
        binding.rv.visibility =
            if (messages.isEmpty()) View.GONE else View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    /**
     * The input shows "+country number", and message loading waits until AdManager's ad flow has
     * run.
     */
    fun applyNumber(vo: FreeNumberVO?) {
        binding.numberInput.setText("+${vo?.country} ${vo?.number}")
        AdManager.runAfterAd {
            loadMessagesFor(this,vo)
        }
    }

    fun requestCountries() {

        // Falls back to "en" if the default locale's language cannot be read.
        val locale = try {
            Locale.getDefault().language
        } catch (e: Exception) {
            e.printStackTrace()
            "en"
        }

        // The loading indicator stays up until a later callback dismisses it: on an empty country
        // or number list, when the dialog opens, or when messages arrive.
        loadingShow(getString(ResourceIds.StringResources.stringLoading))

       viewModel.loadCountries(locale)
    }

    // Callbacks shared by the LiveData observers and the click listeners.
    private companion object {
        private fun showMessages(fr: MsgFragment,list: List<FreeMessageVO>?){
            fr.updateMessageList(list)
        }
        private fun loadMessagesFor(fr: MsgFragment,vo: FreeNumberVO?){
            fr.viewModel.loadFreeMessages(
                vo?.countries ?: "",
                vo?.full_number ?: ""
            )
        }
        private fun onCountriesLoaded(fr: MsgFragment,countries: List<CountryVO>?) {
            if (!countries.isNullOrEmpty()) {
                // Only the first country is used to fetch numbers. AppState keeps the list, or
                // null if it is not an ArrayList.
                AppState.countryList = countries as? ArrayList<CountryVO>
                val vo = countries[0]
                fr.viewModel.loadFreeNumbers(vo.name ?: "")
            } else {
                fr.dismissLoading()
            }
        }

       private fun onNumbersLoaded(fr: MsgFragment,numbers: List<FreeNumberVO>?) {
            if (!numbers.isNullOrEmpty()) {
                AppState.freeNumberList = numbers as? ArrayList<FreeNumberVO>
                if (fr.dialogPending) {
                    fr.dismissLoading()
                    fr.dialog?.setOnDismissListener { di -> onDialogDismissed(fr,di) }
                    // The dialog receives the currently shown number. A dialog that is already
                    // open is refreshed rather than shown a second time.
                    fr.dialog?.numberText = fr.binding.numberInput.text.toString()
                    if (fr.dialog != null && fr.dialog!!.isShowing) {
                        fr.dialog?.refresh()
                    } else {
                        fr.dialog?.show()
                    }
                } else {
                    fr.applyNumber(numbers[0])
                }
            } else {
                fr.dismissLoading()
            }
        }

        /**
         * Dismissal resets both fields, so later reloads apply the first number again until the
         * pick button arms a new dialog.
         */
        private fun onDialogDismissed(fr: MsgFragment,di: DialogInterface?) {
            setDialogPending(fr,false)
            setDialog(fr,null)
        }

        private fun onMessagesLoaded(fr:MsgFragment,msgs: List<FreeMessageVO>?) {
            fr.dismissLoading()
            showMessages(fr,msgs)
        }

        private fun showNumber(fr: MsgFragment,vo: FreeNumberVO?){
            fr.applyNumber(vo)
        }
        private fun setDialog(fr: MsgFragment, dialog: NumberDialog?){
            fr.dialog = dialog
        }
        private fun setDialogPending(fr: MsgFragment, pending: Boolean){
            fr.dialogPending = pending
        }
    }
}
