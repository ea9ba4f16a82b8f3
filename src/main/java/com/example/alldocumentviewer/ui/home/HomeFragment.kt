/*
 * Shows a searchable, sortable list of document files for the category named in the navigation
 * arguments, with HomeViewModel doing the loading. onCreateView wires the search field, voice
 * input, sort menu and rename/delete listeners, and each of these asks the view model to filter,
 * sort or reload. onViewCreated sets up the RecyclerView and observes the view model's progress
 * flag, file list and category name. Loading starts in onViewCreated, directly on API 30 and
 * above, and otherwise only after the permission callback reports a grant.
 */
package com.example.alldocumentviewer.ui.home

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.adapters.DocFileAdapter
import com.example.alldocumentviewer.databinding.FragmentHomeBinding
import com.example.alldocumentviewer.interfaces.ItemClickListener
import com.example.alldocumentviewer.interfaces.RenameListener
import com.example.alldocumentviewer.other.afterDelay
import com.example.alldocumentviewer.other.checkAndRequestPermissions
import com.example.alldocumentviewer.other.closeKeyBoard
import com.example.alldocumentviewer.other.data
import com.example.alldocumentviewer.other.displayToast
import com.example.alldocumentviewer.other.handleToolbarVisibility
import com.example.alldocumentviewer.other.onMicClick
import com.example.alldocumentviewer.other.setOnDeleteTypeListener
import com.example.alldocumentviewer.other.setOnRenameListener
import com.example.alldocumentviewer.other.toEditable
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : Fragment() {
    /**
     * fileType is a category label such as "PDF Files"; it is passed to getDocType and matched
     * against string literals in onResume.
     */
    private val arg:HomeFragmentArgs by navArgs()
    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws once onDestroyView has nulled _binding, so every callback below that touches binding
     * must run while the view exists.
     */
    internal val binding get() = _binding!!
    /**
     * Stays null if the fragment has no activity when onViewCreated runs; all later uses go
     * through safe calls.
     */
    var docFileAdapter: DocFileAdapter? = null
    internal val homeViewModel : HomeViewModel by viewModel()

    // puts the first speech recognition result into the search field
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK){
            // The data intent can be null when recognition returns nothing, and then the field is
            // left unchanged.
            val data=activityResult.data
                if(data != null){
                    val result : java.util.ArrayList<String>? = data.getStringArrayListExtra(
                        RecognizerIntent.EXTRA_RESULTS
                    )
                    if(!result.isNullOrEmpty()){
                        // Setting the text fires the TextWatcher registered below, so spoken words
                        // filter the list with no further tap.
                        binding.editText.text = result[0].toEditable()
                    }

                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root = binding.root

            binding.searchDoc.setOnClickListener{
                // Filters with the raw text, whereas the Enter/Search key path trims it first.
                homeViewModel.setFilteredList(binding.editText.text.toString())
            }

        binding.mic.setOnClickListener{
            activity?.onMicClick(launcher) }

        // Both onItemClick and onFileDelete reload the whole category through init();
        // onDocFileDelete does nothing here.
        setOnDeleteTypeListener(object :ItemClickListener {
            override fun onItemClick() {

                homeViewModel.init()

            }

            override fun onFileDelete(file: File?) {
                homeViewModel.init()
            }

            override fun onDocFileDelete(file: File?) {
            }
        })

        setOnRenameListener(object : RenameListener{
            override fun onRename(file: File?, updatedFile: File?) {
                Toast.makeText(context, "Rename Successfully", Toast.LENGTH_SHORT).show()
                // The reload waits 1000 ms, while the favorite and recent records below are
                // updated straight away.
                afterDelay(1000){
                    homeViewModel.init()
                }
                if (updatedFile != null) {
                    // Stored records are moved only when both the old and the new file are
                    // non-null; if data is null, the updates are skipped.
                    if (updatedFile.path != null && file != null) {
                        if (file.path != null){
                            // Arguments are the new path, the new name and the old path, which is
                            // used to find the existing favorite entry.
                            data?.favoriteDao()?.updateFav(updatedFile.path,
                                updatedFile.name,
                                file.path
                            )
                        }
                    }
                }

                if (updatedFile != null) {
                    if (updatedFile.path != null && file != null) {
                        if (file.path != null){
                            // Recent entries are moved from the old path to the new one, so the
                            // recent list keeps pointing at the renamed file.
                            data?.recentDao()?.updateRecent(updatedFile.path,file.path)
                        }
                    }
                }
            }
        })

        binding.sortDoc.setOnClickListener {
            // The theme wrapper styles only this popup, not the fragment's other views.
            val wrapper = ContextThemeWrapper(context, R.style.menuTheme)
            val popupMenu: PopupMenu = PopupMenu(wrapper, binding.sortDoc)
            popupMenu.inflate(R.menu.sort_menu)
            popupMenu.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
                when (item!!.itemId) {

                    R.id.sortByAlpha ->{
                        // The visible empty-state icon stands for "no files", so sorting is
                        // skipped and a toast is shown instead.
                        if (binding.noItemIcon.visibility !=View.VISIBLE){
                            // The view model receives "name" or "date" as its sort key string.
                            homeViewModel.sort("name")
                        }else{
                            Toast.makeText(context, "no files to sort", Toast.LENGTH_SHORT).show()
                        }
                    }
                    R.id.sortByDate ->{
                        if (binding.noItemIcon.visibility !=View.VISIBLE){
                            homeViewModel.sort("date")
                        }else{
                            Toast.makeText(context, "no files to sort", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // Returning true marks the menu click as handled for both items and for any other
                // id.
                true
            })
            // Showing the popup menu
            popupMenu.show()
        }

        binding.editText.setOnKeyListener { v, keyCode, keyEvent ->
            if (keyEvent?.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {

                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_SEARCH -> {
                        // The check is not trimmed: text "  " passes it and is then filtered as ""
                        // after trim.
                        if (binding.editText.text.isNotEmpty()) {
                            homeViewModel.setFilteredList(binding.editText.text.trim().toString())
                            activity?.closeKeyBoard()
                        } else {
                            context?.displayToast("Enter some text")
                        }
                        // Consuming Enter/Search stops the default key handling; all other keys
                        // fall through to false.
                        return@setOnKeyListener true
                    }

                    else -> {}
                }
            }
            false
        }


        binding.editText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit re-filters the list, and empty or whitespace-only text restores the full
            // list through init(). For example, deleting "rep" down to "" calls init().
            override fun afterTextChanged(editable: Editable) {
                if (binding.editText.text.trim().isNotEmpty()) {
                    homeViewModel.setFilteredList(editable.toString())
                }else{
                    homeViewModel.init()
                }
            }
        })


        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A vertical, non-reversed list.
        binding.rvDocFile.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvDocFile.hasFixedSize()

        // set recyclerview adapter
        docFileAdapter = activity?.let { DocFileAdapter(it) }
        binding.rvDocFile.adapter = docFileAdapter
        // Each time the differ commits a new list, after a load, sort or filter, the spinner hides
        // and the list jumps to its first item.
        docFileAdapter?.differ?.addListListener { _, _ ->
            binding.progressBar.visibility = View.GONE
            binding.rvDocFile.scrollToPosition(0)
        }

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // even though they are registered inside a coroutine.
        lifecycleScope.launch {
            homeViewModel.showProgress.observe(viewLifecycleOwner,
                FunctionObserver(HomeFragmentShowProgress(this@HomeFragment)))

            homeViewModel.fileRvList.observe(viewLifecycleOwner,
                FunctionObserver(HomeFragmentShowFiles(this@HomeFragment)))

        }
        // On API 30+ the category loads without a runtime request; on older versions a denied
        // permission leaves the list unloaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            homeViewModel.getDocType(arg.fileType)
        }
        else {
            activity?.checkAndRequestPermissions{ isGranted ->
                if (isGranted) {
                    homeViewModel.getDocType(arg.fileType)
                }
            }
        }

        homeViewModel.docTypeName.observe(viewLifecycleOwner, Observer {
            // Clearing the text fires afterTextChanged, which calls init() and drops any filter
            // left from the previous category.
            binding.editText.text.clear()
            // Updates the title and empty-state icon; "All Files" and "DOC Files" share the same
            // icon, and an unmatched name only clears the text.
            when(it){
                "All Files" ->{
                    binding.category.text = context?.getString(R.string.all_files)
                    binding.noItemIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_no_word, null))
                }
                "PDF Files"->{
                    binding.category.text = context?.getString(R.string.pdf_files)
                    binding.noItemIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_no_pdf, null))
                }
                "DOC Files"-> {
                binding.category.text = context?.getString(R.string.doc_files)
                    binding.noItemIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_no_word, null))
                }

                "Excel Files"-> {
                binding.category.text = context?.getString(R.string.excel_files)
                    binding.noItemIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_no_excel, null))
                }
                "PPT Files"->{
                    binding.category.text = context?.getString(R.string.ppt_files)
                    binding.noItemIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_no_ppt, null))
                }
            }
        })
    }


    /**
     * Runs each time the fragment returns to the foreground and resets the toolbar shared with the
     * host activity.
     */
    override fun onResume() {
        super.onResume()

        context?.let {
            val color = ContextCompat.getColor(it, R.color.app_bar_color)

            activity?.handleToolbarVisibility(R.string.docs_viewer, color)

            // The host activity is cast to DashboardActivity to reach the back button and title in
            // its top bar.
            val dashboardActivity = activity as DashboardActivity
            dashboardActivity.b.topBar.backpress.setOnClickListener {
                // The isAdded check keeps a late click on the shared back button from navigating
                // through a fragment that is no longer attached.
                if (isAdded) {
                    findNavController().navigateUp()
                }
            }
            dashboardActivity.b.topBar.barTitle.isSelected = true
        }

        // Sets the title from the navigation argument right away, including "TXT Files", which the
        // docTypeName observer has no branch for.
        when (arg.fileType) {
            "All Files" -> {
                binding.category.text = context?.getString(R.string.all_files)
            }
            "PDF Files" -> {
                binding.category.text = context?.getString(R.string.pdf_files)
            }
            "DOC Files" -> {
                binding.category.text = context?.getString(R.string.doc_files)
            }

            "PPT Files"->{
                binding.category.text = context?.getString(R.string.ppt_files)
            }
            "Excel Files" -> {
                binding.category.text = context?.getString(R.string.excel_files)
            }
            "TXT Files"->{
                binding.category.text = context?.getString(R.string.txt_files)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view is not held; the binding getter throws from
        // here on.
        _binding = null
    }

}
