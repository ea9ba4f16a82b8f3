/*
 * Shows the recent-files list with search, voice input, sorting and rename handling, all driven by
 * a RecentViewModel. The view model's recentRvList LiveData feeds the adapter and switches the
 * screen between the list with its ad frame and the empty-state view. Typed text, the search
 * button, the Enter or Search key and voice results all go to setRecentFilteredList, while
 * clearing the box, removing an item or picking a sort order calls init. The result launcher is
 * registered in onCreateView, and the binding is only valid between inflation and onDestroyView.
 */
package com.example.alldocumentviewer.ui.recent

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.adapters.RecentFilesAdapter
import com.example.alldocumentviewer.ads.CollapsibleBanner
import com.example.alldocumentviewer.databinding.FragmentRecentBinding
import com.example.alldocumentviewer.interfaces.RecentListener
import com.example.alldocumentviewer.interfaces.RenameListener
import com.example.alldocumentviewer.other.closeKeyBoard
import com.example.alldocumentviewer.other.displayToast
import com.example.alldocumentviewer.other.handleToolbarVisibility
import com.example.alldocumentviewer.other.onMicClick
import com.example.alldocumentviewer.other.setGone
import com.example.alldocumentviewer.other.setOnRenameListener
import com.example.alldocumentviewer.other.setVisible
import com.example.alldocumentviewer.other.toEditable
import com.example.alldocumentviewer.ui.activity.DashboardActivity

import java.io.File

class RecentFragment : Fragment() {

    private lateinit var recentFilesAdapter: RecentFilesAdapter
    private var _binding: FragmentRecentBinding? = null
    /**
     * Throws if read before inflation or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Set in onCreateView and cast to non-null when the mic is tapped.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so every listener below shares the same view model instance.
        val model = ViewModelProvider(this)[RecentViewModel::class.java]

        // Only acts on RESULT_OK with a non-empty result list. The first entry is written into the
        // search box and then used as the filter.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                if (it?.data != null) {
                    val result: ArrayList<String>? = it.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    if(!result.isNullOrEmpty()){
                        binding.recentSearchBar.editTextFav.setText(result[0].toEditable())
                        model.setRecentFilteredList(binding.recentSearchBar.editTextFav.text.toString())
                    }
                }

            }
        }

        _binding = FragmentRecentBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val linearLayoutManager = LinearLayoutManager(context)
        binding.rvRecentFile.layoutManager = linearLayoutManager

        // The !! makes this throw when no activity is attached, so the fragment must be hosted
        // when its view is created.
        recentFilesAdapter = activity?.let { RecentFilesAdapter(it) }!!

        // Bound to the view lifecycle so updates stop once the binding is cleared. An empty list
        // hides both the list and the ad frame and shows the noRecent view instead.
        model.recentRvList.observe(viewLifecycleOwner) {
            recentFilesAdapter.setRecentFileList(it)

            if (it.isEmpty()) {
                binding.rvRecentFile.setGone()
                binding.noRecent.setVisible()
                binding.frameLayout.setGone()
            } else {
                binding.noRecent.setGone()
                binding.rvRecentFile.setVisible()
                binding.frameLayout.setVisible()
            }
        }
        binding.rvRecentFile.adapter = recentFilesAdapter

        binding.recentSearchBar.searchFavDoc.setOnClickListener {
            model.setRecentFilteredList(
                binding.recentSearchBar.editTextFav.text.toString()
            )
        }
        // The recognition result comes back through the launcher callback above, which reads
        // RecognizerIntent.EXTRA_RESULTS.
        binding.recentSearchBar.mic.setOnClickListener {
            activity?.let {
                it.onMicClick(launcher as ActivityResultLauncher<Intent>)
            }
        }

        // A removal reloads the list through init rather than editing the adapter directly.
        recentFilesAdapter.setRecentListener(object :RecentListener{
            override fun removeRecent() {
                model.init()
            }
        })


        setOnRenameListener(object :RenameListener
        {
            // Forwarded to the view model only when both the old and the new file are non-null.
            override fun onRename(prevFile: File?, file: File?) {
                Log.d("RENAME_RECENT","1")
                file?.let { newFile ->
                    prevFile?.let {old->
                        model.resetRecentOnRename(old, newFile)
                    }

                }

            }
        })

        binding.recentSearchBar.sortDoc.setOnClickListener {
            // The popup is themed with menuTheme through a wrapper context instead of the
            // fragment's own theme.
            val wrapper: Context = ContextThemeWrapper(context, R.style.menuTheme)

            val popup = PopupMenu(wrapper, binding.recentSearchBar.sortDoc)

            popup.inflate(R.menu.sort_menu)
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.sortByAlpha -> {
                        // The visibility of noRecent is the signal for an empty list, because the
                        // observer shows it exactly when the list is empty.
                        if (binding.noRecent.visibility != View.VISIBLE) {
                            // The sort type must be set before init, so the reload applies the new
                            // order.
                            model.setSortType("Name")
                            model.init()
                        } else {
                            Toast.makeText(context, "no file to sort", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                    R.id.sortByDate -> {
                        if (binding.noRecent.visibility != View.VISIBLE) {

                            model.setSortType("Date")
                            model.init()
                        } else {
                            Toast.makeText(context, "no file to sort", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
                // Every menu click is reported as consumed, including ids that neither branch
                // matches.
                true
            }

            popup.show()
        }

        binding.recentSearchBar.editTextFav.setOnKeyListener {view, keyCode, keyEvent ->

            Log.d("CHECK",keyCode.toString())

            // Only the ACTION_DOWN event of Enter or Search is handled. Returning false for
            // everything else lets other keys reach the EditText normally.
            if ((keyEvent?.action== KeyEvent.ACTION_DOWN) && ((keyCode==KeyEvent.KEYCODE_SEARCH) || (keyCode==KeyEvent.KEYCODE_ENTER)))
            {

                // Checks the trimmed text, so a box holding only spaces shows a toast and runs no
                // search.
                if(binding.recentSearchBar.editTextFav.text.trim().isNotEmpty())
                {
                    model.setRecentFilteredList(
                        binding.recentSearchBar.editTextFav.text.trim().toString()
                    )

                    activity?.closeKeyBoard()
                } else
                {
                    context?.displayToast("Enter some text")
                }

                true
            } else
            {
                false
            }
        }

        binding.recentSearchBar.editTextFav.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Non-blank text filters with the untrimmed value. For example, typing "a " filters by
            // "a ", while pressing Enter filters by "a". A blank box reloads the full list through
            // init.
            override fun afterTextChanged(s: Editable) {
                if(binding.recentSearchBar.editTextFav.text.trim().isNotEmpty()) {
                    model.setRecentFilteredList(s.toString())
                }
                else
                {
                    model.init()
                }
            }
        })

        // Loads the list once at creation, before any search or sort is chosen.
        model.init()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references. Any binding access after this point throws.
        _binding = null
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onResume() {
        super.onResume()

        // Reloads the banner on every resume into frameLayout, which the observer hides while the
        // list is empty.
        CollapsibleBanner.loadCollapsible(
            getString(R.string.CollapsableBannerAd),
            binding.frameLayout,
            requireActivity()
        )

        activity?.let {
            // With no context, the toolbar update is skipped, but the return also skips the
            // back-button setup below.
            val ctx = context ?: return
            it.handleToolbarVisibility(
                image = R.string.recent,
                color = ContextCompat.getColor(ctx, R.color.app_bar_color)
            )
        }

        (activity as DashboardActivity).b.topBar.backpress.setOnClickListener {
            // findNavController needs an attached fragment, so navigation only happens while
            // isAdded is true.
            if (isAdded) findNavController().navigateUp()
        }
    }


}
