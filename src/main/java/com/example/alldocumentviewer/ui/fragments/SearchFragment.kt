/*
 * Shows a searchable list of documents of the type given in the navigation argument. On view
 * creation it attaches a SearchAdapter, which is fed by the HomeViewModel's fileRvList, and asks
 * the view model to load that type. Typing or pressing search or enter filters through
 * setFilteredList. Clearing the field, deleting a file or renaming one reloads through init, and a
 * rename also rewrites stored favorite and recent paths. onResume sets the toolbar and focuses the
 * field with the keyboard shown.
 */
package com.example.alldocumentviewer.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.adapters.SearchAdapter
import com.example.alldocumentviewer.databinding.FragmentSearchBinding
import com.example.alldocumentviewer.interfaces.ItemClickListener
import com.example.alldocumentviewer.interfaces.RenameListener
import com.example.alldocumentviewer.other.closeKeyBoard
import com.example.alldocumentviewer.other.displayToast
import com.example.alldocumentviewer.other.data
import com.example.alldocumentviewer.other.handleToolbarVisibility
import com.example.alldocumentviewer.other.setOnDeleteTypeListener
import com.example.alldocumentviewer.other.setOnRenameListener
import com.example.alldocumentviewer.ui.home.HomeViewModel
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : Fragment() {
   /**
    * Null when the fragment has no activity at view creation; every use goes through a safe call,
    * so list updates are then dropped.
    */
   private var docFileAdapter: SearchAdapter? = null
   private val homeViewModel: HomeViewModel by viewModel()
   private val arg: SearchFragmentArgs by navArgs()
   /**
    * Assigned in onCreateView; reading it earlier throws because it is lateinit.
    */
   lateinit var binding: FragmentSearchBinding

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      // The container is not used here; the root is returned unattached for the fragment to add.
      this.binding = FragmentSearchBinding.inflate(this.layoutInflater);
      return this.binding.root;
   }

   public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState);
      val layoutManager: LinearLayoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
      this.binding.searchreyclerview.layoutManager = layoutManager;
      this.binding.searchreyclerview.setHasFixedSize(true);
      val activity = this.activity;
      if (activity != null) {
         this.docFileAdapter = SearchAdapter(activity);
      } else {
         this.docFileAdapter = null;
      }

      this.binding.searchreyclerview.adapter = this.docFileAdapter;
      // Tied to the view lifecycle, so a recreated view does not leave earlier observers
      // delivering to it.
      this.homeViewModel.fileRvList.observe(this.viewLifecycleOwner) {
         this.docFileAdapter?.setFileList(it);
      };
      val type = this.arg.type;
      Log.d("argtype", type);
      // Loads files of the navigation type; they reach the adapter only through the observer
      // above.
      this.homeViewModel.getDocType(type);
      this.binding.editText.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
         Log.d("CHECK", keyCode.toString());
         // Only the key-down of search or enter is handled, so the matching key-up does not run
         // the search a second time. Other keys return false and reach the field normally.
         if (event != null && event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (this.binding.editText.text.length > 0) {
               this.homeViewModel.setFilteredList(this.binding.editText.text.trim().toString());
               this.activity?.closeKeyBoard();
            } else {
               this.context?.displayToast("Enter some text");
            }

            // Consuming the event keeps the field from also acting on enter, whether a search ran
            // or the toast was shown.
            return@OnKeyListener true;
         } else {
            return@OnKeyListener false;
         }
      });
      // Deletions and item clicks both reload through init, so the list is rebuilt after a change.
      setOnDeleteTypeListener(object : ItemClickListener {
         override fun onItemClick() {
            Log.d("RENAME_MAIN", "RENAME_MAIN");
            this@SearchFragment.homeViewModel.init();
         }

         override fun onFileDelete(file: File?) {
            this@SearchFragment.homeViewModel.init();
            Log.d("DELETE", "DELETE_MAIN");
         }

         override fun onDocFileDelete(file: File?) {
         }
      });
      setOnRenameListener(object : RenameListener {
         override fun onRename(currentFile: File?, updatedFile: File?) {
            Log.d("RENAME", "$currentFile,$updatedFile");
            Toast.makeText(this@SearchFragment.context, "Rename Successfully", Toast.LENGTH_SHORT).show();

            // The list reloads before the database updates. Those updates run only when both files
            // and both paths are non-null.
            this@SearchFragment.homeViewModel.init();
            if (updatedFile != null) {
               val updatedPath: String? = updatedFile.path;
               if (updatedPath != null && currentFile != null) {
                  val currentPath: String? = currentFile.path;
                  if (currentPath != null) {
                     // A null database handle skips the favorite update without any message.
                     val database = data;
                     if (database != null) {
                        val favoriteDao = database.favoriteDao();
                        if (favoriteDao != null) {
                           val name: String = updatedFile.name;
                           // Finds the favorite by its old path and stores the new path and the
                           // new file name.
                           favoriteDao.updateFav(updatedPath, name, currentPath);
                        }
                     }
                  }
               }
            }

            if (updatedFile != null) {
               val updatedPath: String? = updatedFile.path;
               if (updatedPath != null && currentFile != null) {
                  val currentPath: String? = currentFile.path;
                  if (currentPath != null) {
                     val database = data;
                     if (database != null) {
                        val recentDao = database.recentDao();
                        if (recentDao != null) {
                           // Recent entries get only the new path, with no name.
                           recentDao.updateRecent(updatedPath, currentPath);
                        }
                     }
                  }
               }
            }
         }
      });
      this.binding.editText.addTextChangedListener(object : TextWatcher {
         override fun afterTextChanged(editable: Editable) {
            // Whitespace-only text counts as empty and resets through init. Otherwise the
            // untrimmed text is passed, while the key handler passes trimmed text.
            if (this@SearchFragment.binding.editText.text.trim().length > 0) {
               this@SearchFragment.homeViewModel.setFilteredList(editable.toString());
            } else {
               this@SearchFragment.homeViewModel.init();
            }

         }

         override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
         }

         override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
         }
      });
   }

   public override fun onResume() {
      super.onResume();
      val context = this.context;
      var color: Int?;
      if (context != null) {
         // Looking up the colour needs a context; without one the toolbar update is skipped.
         color = context.getColor(R.color.colorPrimary);
      } else {
         color = null;
      }

      if (color != null) {
         val activity = this.activity;
         if (activity != null) {
            // Resets the toolbar title and colour each time the fragment resumes.
            activity.handleToolbarVisibility(R.string.docs_viewer, color);
         }
      }

      // Focus the search field and show the soft keyboard.
      val inputContext = this.context;
      // A null context gives a null manager, so focus is still requested but the keyboard is not
      // shown.
      val inputMethodManager: InputMethodManager? = (if (inputContext != null) inputContext.getSystemService(Context.INPUT_METHOD_SERVICE) else null) as InputMethodManager?;

      this.binding.editText.requestFocus();
      if (inputMethodManager != null) {
         // SHOW_IMPLICIT makes the request as though the user did not explicitly ask for the
         // keyboard, so the system may decline it.
         inputMethodManager.showSoftInput(this.binding.editText, InputMethodManager.SHOW_IMPLICIT);
      }
   }
}
