/*
 * Shows the favorite files list with search, voice input, sorting and rename handling, all routed
 * through FavoriteViewModel. onCreateView registers the speech launcher, inflates the binding and
 * observes favRvList to fill the adapter and switch the empty state. It then wires the listeners
 * and finally calls init. Typed, spoken or searched text goes to setFavFilteredList, while blank
 * text, sorting and bookmark removal call init again. onResume reloads the banner, sets the
 * toolbar and clears the search field.
 */
package com.example.alldocumentviewer.ui.favorite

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
import com.example.alldocumentviewer.adapters.FavFilesAdapter
import com.example.alldocumentviewer.ads.CollapsibleBanner
import com.example.alldocumentviewer.databinding.FragmentFavoriteBinding
import com.example.alldocumentviewer.interfaces.BookmarkListener
import com.example.alldocumentviewer.interfaces.RenameListener
import com.example.alldocumentviewer.other.closeKeyBoard
import com.example.alldocumentviewer.other.displayToast
import com.example.alldocumentviewer.other.handleToolbarVisibility
import com.example.alldocumentviewer.other.log
import com.example.alldocumentviewer.other.onMicClick
import com.example.alldocumentviewer.other.setGone
import com.example.alldocumentviewer.other.setOnRenameListener
import com.example.alldocumentviewer.other.setVisible
import com.example.alldocumentviewer.other.toEditable
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import java.io.File

class FavoriteFragment : Fragment() {
    /**
     * Holds the views only between onCreateView and onDestroyView; reading binding outside that
     * window throws.
     */
    private var _binding: FragmentFavoriteBinding? = null
    private val binding get() = _binding!!
    private lateinit var favFilesAdapter: FavFilesAdapter
    private lateinit var launcher: ActivityResultLauncher<Intent>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val favoriteViewModel =
            ViewModelProvider(this)[FavoriteViewModel::class.java]

        // The launcher is registered here, while the fragment is still being created, because
        // result launchers must be registered before the fragment is started.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Only a successful result with data is read. The first recognition candidate is put
            // in the search field and used as the filter.
            if (it.resultCode == RESULT_OK && it.data != null) {
                val res: ArrayList<String>? = it.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (!res.isNullOrEmpty()) {
                    binding.favSearchBar.editTextFav.setText(res[0].toEditable())
                    favoriteViewModel.setFavFilteredList(
                        binding.favSearchBar.editTextFav.text.toString()
                    )
                }
            }
        }
        _binding = FragmentFavoriteBinding.inflate(inflater, container, false)
        val root: View = binding.root
        binding.rvFavFile.layoutManager = LinearLayoutManager(context)
        favFilesAdapter = FavFilesAdapter(activity!!)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. An empty
        // list hides the list and banner frame and shows the no-favorites icon; otherwise the icon
        // is hidden and the group and frame are shown.
        favoriteViewModel.favRvList.observe(viewLifecycleOwner) { list ->
            favFilesAdapter.setFavFileList(list)
            if (list.isEmpty()) {
                binding.rvFavFile.setGone()
                binding.frameLayout.setGone()
                binding.noFavIcon.setVisible()
            } else {
                binding.noFavIcon.setGone()
                binding.favItemGroup.setVisible()
                binding.frameLayout.setVisible()
            }
        }
        binding.rvFavFile.adapter = favFilesAdapter
        ("SIZE___________" + favFilesAdapter.itemCount.toString()).log()


        binding.favSearchBar.searchFavDoc.setOnClickListener {
            favoriteViewModel.setFavFilteredList(
                binding.favSearchBar.editTextFav.text.toString()
            )
        }

        binding.favSearchBar.mic.setOnClickListener {
            activity?.onMicClick(launcher)
        }

        // When the adapter reports a removed bookmark, the view model's init runs again.
        favFilesAdapter.setBookmarkListener(object : BookmarkListener {
            override fun removeFav() {
                favoriteViewModel.init()
            }
        })

        // The rename is forwarded only when both the old and new files are non-null.
        setOnRenameListener(object : RenameListener {
            override fun onRename(oldFile: File?, file: File?) {
                Log.d("RENAME_fav", "1")
                if (file != null) {
                    if (oldFile != null) {
                        favoriteViewModel.resetOnRename(oldFile, file)
                    }
                }
            }
        })

        binding.favSearchBar.sortDoc.setOnClickListener {
            val wrapper: Context =
                ContextThemeWrapper(context, R.style.menuTheme)
            val menu = PopupMenu(wrapper, binding.favSearchBar.sortDoc)
            menu.inflate(R.menu.sort_menu)
            menu.setOnMenuItemClickListener { item -> // Handle item selection
                when (item.itemId) {
                    R.id.sortByAlpha -> {
                        // The no-favorites icon serves as the empty flag: while it is visible,
                        // sorting is refused with a toast. Otherwise setSortType runs before init,
                        // and the same pattern holds for the date sort.
                        if (binding.noFavIcon.visibility != View.VISIBLE) {
                            favoriteViewModel.setSortType("Name")
                            favoriteViewModel.init()
                        } else {
                            Toast.makeText(context, "no file to sort", Toast.LENGTH_SHORT).show()
                        }
                    }

                    R.id.sortByDate -> {
                        if (binding.noFavIcon.visibility != View.VISIBLE) {
                            favoriteViewModel.setSortType("Date")
                            favoriteViewModel.init()
                        } else {
                            Toast.makeText(context, "no file to sort", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // Returning true marks every menu click as handled, including ids not matched
                // above.
                true
            }
            menu.show()
        }

        // Acts only on ACTION_DOWN of Search or Enter, so the matching key-up is not handled a
        // second time. Both branches return true and consume the key, while other keys return
        // false and reach the field.
        binding.favSearchBar.editTextFav.setOnKeyListener { _, keyCode, event ->
            Log.d("CHECK", keyCode.toString())
            if (
                (event != null && event.action == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                run {
                    // With non-blank text the trimmed text is filtered and the keyboard closed.
                    // Blank text only shows a toast.
                    if (binding.favSearchBar.editTextFav.text.trim().isNotEmpty()) {
                        favoriteViewModel.setFavFilteredList(
                            binding.favSearchBar.editTextFav.text.trim().toString()
                        )
                        activity?.let { it.closeKeyBoard() }
                        true
                    } else {
                        context?.displayToast("Enter some text")
                        true
                    }
                }
            } else false
        }

        binding.favSearchBar.editTextFav.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Trimmed text decides the branch, but the untrimmed string is passed on: " abc "
            // filters by " abc ", while all-blank text calls init.
            override fun afterTextChanged(s: Editable) {
                if (binding.favSearchBar.editTextFav.text.trim().isNotEmpty()) {
                    favoriteViewModel.setFavFilteredList(s.toString())
                } else {
                    favoriteViewModel.init()
                }
            }
        })
        // The first load runs after the observer and all listeners are in place.
        favoriteViewModel.init()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, and the fragment may outlive
        // its view.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The collapsible banner is loaded into frameLayout on every resume.
        CollapsibleBanner.loadCollapsible(getString(R.string.CollapsableBannerAd),
            binding.frameLayout,
            requireActivity());
         // If context is null, the return leaves onResume here. In that case the field is not
         // cleared and no back handler is set.
         activity?.handleToolbarVisibility(
            R.string.favorites,
            ContextCompat.getColor(context ?: return, R.color.app_bar_color)
        )
        // Clearing the text fires afterTextChanged with empty text, which calls init, so each
        // resume drops any previous filter.
        binding.favSearchBar.editTextFav.text.clear()

        (this.activity as DashboardActivity).b.topBar.backpress.setOnClickListener {
            // The isAdded check keeps a late click from navigating after the fragment is detached.
            if (isAdded) {
                this@FavoriteFragment.findNavController().navigateUp()
            }
        }

    }
}
