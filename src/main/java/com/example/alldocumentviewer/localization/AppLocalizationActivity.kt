/*
 * Shows a fixed list of sixteen languages with flags, lets the user search it and pick one, and
 * applies the choice through the LocalizationActivity base class. onCreate preselects the active
 * language, and LanguageAdapter renders the list and reports taps. The shared selected field
 * drives the header flag and name and decides which row shows the filled radio. The search box
 * only changes the adapter's visible list, never selected. applyLanguage stores the choice and
 * restarts into the dashboard.
 */
package com.example.alldocumentviewer.localization

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.databinding.ActivityAppLocalizationBinding
import com.example.alldocumentviewer.models.LanguagesModel
import com.example.alldocumentviewer.other.SharedPreferencesManager
import com.example.alldocumentviewer.other.closeKeyBoard
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.haipq.android.flagkit.FlagImageView
import java.util.Locale

// Language of the app: asked at first launch (then the dashboard opens) and from the dashboard drawer
class AppLocalizationActivity : LocalizationActivity() {

    private lateinit var binding: ActivityAppLocalizationBinding
    private lateinit var adapter: LanguageAdapter
    private lateinit var selected: LanguagesModel

    /**
     * Order matters: applyLanguage saves a row's index in this list, and onCreate reads that index
     * back as a fallback.
     */
    private val languages = listOf(
        LanguagesModel("English", "en", "US"),
        LanguagesModel("Arabic", "ar", "SA"),
        LanguagesModel("Chinese", "zh", "CN"),
        LanguagesModel("French", "fr", "FR"),
        LanguagesModel("German", "de", "DE"),
        LanguagesModel("Hindi", "hi", "IN"),
        LanguagesModel("Indonesian", "in", "ID"),
        LanguagesModel("Italian", "it", "IT"),
        LanguagesModel("Japanese", "ja", "JP"),
        LanguagesModel("Korean", "ko", "KR"),
        LanguagesModel("Portuguese", "pt", "PT"),
        LanguagesModel("Russian", "ru", "RU"),
        LanguagesModel("Spanish", "es", "ES"),
        LanguagesModel("Turkish", "tr", "TR"),
        LanguagesModel("Urdu", "ur", "PK"),
        LanguagesModel("Vietnamese", "vi", "VN")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppLocalizationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both sides go through Locale(...).language, so the codes compare in the same normalized
        // form. If none matches, the saved index is used, and getOrElse falls back to English for
        // any index outside 0..15, such as -1.
        val current = Locale(getCurrentLanguage().language).language
        selected = languages.firstOrNull { Locale(it.LanguageCode).language == current }
            ?: languages.getOrElse(SharedPreferencesManager.getSelectedPosition(this)) { languages[0] }
        showSelected()

        // The lambda reads adapter, which this statement assigns before any tap can run the
        // lambda. The full refresh redraws every row's radio icon against the new selection.
        adapter = LanguageAdapter(languages) { model ->
            selected = model
            showSelected()
            adapter.notifyDataSetChanged()
        }
        binding.rvLanguages.layoutManager = LinearLayoutManager(this)
        binding.rvLanguages.adapter = adapter

        binding.etSearchLang.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Refilters on every edit. Clearing the box gives an empty query that every name
                // contains, which restores the full list.
                filter(s?.toString().orEmpty())
            }
        })
        binding.searchLanguage.setOnClickListener {
            filter(binding.etSearchLang.text.toString())
            closeKeyBoard()
        }
        binding.backBtn.setOnClickListener { finish() }
        binding.checkbtn.setOnClickListener { applyLanguage() }
    }

    private fun filter(query: String) {
        // Case-insensitive substring match: typing " Ja " trims and lowercases to "ja", which
        // keeps only Japanese.
        val text = query.trim().lowercase(Locale.getDefault())
        adapter.submit(languages.filter { it.languageName.lowercase(Locale.getDefault()).contains(text) })
    }

    private fun showSelected() {
        binding.selectedLangFlag.setCountryCode(selected.flagCode)
        binding.selectedLangName.text = selected.languageName
    }

    private fun applyLanguage() {
        // indexOf runs on the full list, not the filtered one, so the saved position stays valid
        // whatever the search showed.
        SharedPreferencesManager.saveSelectedPosition(this, languages.indexOf(selected))
        getSharedPreferences("MyPrefs", MODE_PRIVATE).edit().putBoolean("isFirstLaunch", false).apply()
        setLanguage(selected.LanguageCode)
        val intent = Intent(this, DashboardActivity::class.java)
        // Clearing the task removes this and any earlier activities, so the dashboard starts fresh
        // in the newly set language.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    private inner class LanguageAdapter(
        private var items: List<LanguagesModel>,
        private val onSelect: (LanguagesModel) -> Unit
    ) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

        fun submit(list: List<LanguagesModel>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.select_language_layout, parent, false)
            return LanguageViewHolder(view)
        }

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        inner class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val flag: FlagImageView = view.findViewById(R.id.langFlag)
            private val name: TextView = view.findViewById(R.id.langName)
            private val radio: ImageView = view.findViewById(R.id.radioButton)

            fun bind(model: LanguagesModel) {
                flag.setCountryCode(model.flagCode)
                name.text = model.languageName
                // The icon is chosen on every bind, so a recycled row never keeps another
                // language's radio state.
                radio.setImageResource(
                    if (model == selected) R.drawable.radio_btn_selected else R.drawable.radio_btn_unselected
                )
                // The listener is reassigned on each bind, so it always reports the model now
                // shown in this row.
                itemView.setOnClickListener { onSelect(model) }
            }
        }
    }
}
