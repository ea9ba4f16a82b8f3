/*
 * Acts as the home screen: it inflates a grid of entry views, routes every click through one
 * listener to a navigation action, and refreshes the shared top bar and a native ad slot each time
 * it resumes. onCreateView creates the binding. onViewCreated wires each entry to onClick and
 * creates the Ads object, which onResume later passes to the native ad loader, so ads must be set
 * before the first resume. Most entries share one click counter that decides whether a full-screen
 * ad is shown before navigating, while mergePdf, pdfToImages and MyCreation navigate without it.
 * The fragment expects DashboardActivity as its host and edits that activity's top bar directly.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.ads.Ads
import com.example.alldocumentviewer.ads.interfaces.AdsListener
import com.example.alldocumentviewer.ads.showAndLoadFullScreenAds
import com.example.alldocumentviewer.ads.showNativeAdsThirdVideo
import com.example.alldocumentviewer.databinding.FragmentMainBinding
import com.example.alldocumentviewer.other._handleVisiblity
import com.example.alldocumentviewer.other._toolbarIcon
import com.example.alldocumentviewer.other.checkAndRequestPermissions
import com.example.alldocumentviewer.other.hideSystemUI
import com.example.alldocumentviewer.remoteconfig.RemoteConfigVIewModel
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.example.alldocumentviewer.ui.home.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements View.OnClickListener so that a single onClick handles every entry, and AdsListener so
 * the fragment itself can be passed as the listener argument to showAndLoadFullScreenAds.
 */
class MainFragment : Fragment(), View.OnClickListener , AdsListener {
    /**
     * Holds the inflated views from onCreateView onward; every use goes through safe calls, so
     * code that runs while it is null does nothing instead of throwing.
     */
    var binding: FragmentMainBinding? = null
    val viewModel: HomeViewModel by viewModels()
    /**
     * Resolved through Koin's viewModel delegate, unlike HomeViewModel above, which uses the
     * AndroidX delegate; onResume reads it for the native ad flag.
     */
    private val remoteConfigVIewModel: RemoteConfigVIewModel by viewModel()
    /**
     * One counter serves all ad-gated entries together rather than one per entry, and it lasts
     * only as long as this fragment instance. For example, tapping All Files makes it 1 and shows
     * the ad, and tapping PDF next makes it 2 and navigates directly. mergePdf, pdfToImages and
     * MyCreation never change it.
     */
    private var clickCount = 0
    /**
     * Set in onViewCreated and handed to showNativeAdsThirdVideo in onResume; it stays null until
     * the view has been created.
     */
    private var ads: Ads? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every entry shares this fragment as its listener. Adding an entry therefore needs both a
        // listener here and a branch for its id in onClick's when; an id without a branch is
        // ignored without any error.
        binding?.apply {
            allFilesCl.setOnClickListener(this@MainFragment)
            pdffileCL.setOnClickListener(this@MainFragment)
            excelFileCl.setOnClickListener(this@MainFragment)
            docsfileCL.setOnClickListener(this@MainFragment)
            pptFilesCl.setOnClickListener(this@MainFragment)
            txtFileCl.setOnClickListener(this@MainFragment)
            fvtCl.setOnClickListener(this@MainFragment)
            recentFileCl.setOnClickListener(this@MainFragment)
            searchView.setOnClickListener(this@MainFragment)
            mergePdf.setOnClickListener(this@MainFragment)
            MyCreation.setOnClickListener(this@MainFragment)
            pdfToImages.setOnClickListener(this@MainFragment)
            textToPdf.setOnClickListener(this@MainFragment)
            ImagesTopdf.setOnClickListener(this@MainFragment)
            wordtoPdf.setOnClickListener(this@MainFragment)
            slideToPdf.setOnClickListener(this@MainFragment)
            addPassword.setOnClickListener(this@MainFragment)
            removePassword.setOnClickListener(this@MainFragment)
            scanner.setOnClickListener(this@MainFragment)
        }
        // Set after the listeners; onResume runs later in the lifecycle and relies on ads already
        // holding this value for its native ad call.
        ads = Ads.appAdsInit(requireActivity())

        marqueeText()
    }

    /**
     * Marks the tool label text views as selected, which a TextView with marquee ellipsizing needs
     * before it scrolls its text; this runs once per view creation.
     */
    private fun marqueeText() {
        binding?.apply {

            ttpdfTv.isSelected=true
            pdftoiTv.isSelected=true
            wtpdfTv.isSelected=true
            itpdfTv.isSelected=true
            sToPdfTv.isSelected=true
        }

    }

    // Most entries show an interstitial on every other click before navigating.
    override fun onClick(v: View?) {
        // Matches the clicked view's id; a null view gives a null id, which matches no branch, so
        // nothing happens.
        when (v?.id) {
            R.id.allFilesCl -> {
                // The prefix increment runs before the test. The first click gives 1 and shows the
                // ad, the second gives 2 and navigates directly, and the third gives 3 and shows
                // the ad again.
                if (++clickCount % 2 == 1)
                    // Passes true, the interstitial ad unit string and this fragment as listener,
                    // then one empty lambda and three lambdas that all navigate to the same place,
                    // so whichever of those three the helper calls, the user reaches the All Files
                    // list.
                    requireActivity().showAndLoadFullScreenAds(
                        true,
                        getString(R.string.MainInterstitial),
                        this@MainFragment,
                        {}, {
                            // Each navigation passes the all_files label string as the home
                            // destination's argument; the destination receives this text.
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.all_files)))
                        }, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.all_files)))
                        }, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.all_files)))
                        })
                else findNavController().navigate(
                    MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.all_files))
                )
            }

            // Same ad-gated pattern as All Files, with the pdf_files label as the argument. A
            // change to a branch's target must be repeated in all four navigate calls of that
            // branch, because each copy is written out separately.
            R.id.pdffileCL -> {
                if (++clickCount % 2 == 1)
                    requireActivity().showAndLoadFullScreenAds(
                        true,
                        getString(R.string.MainInterstitial),
                        this@MainFragment,
                        {}, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.pdf_files)))
                        }, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.pdf_files)))
                        }, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.pdf_files)))
                        })
                else findNavController().navigate(
                    MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.pdf_files))
                )

            }

            // Excel entry: the same gated pattern, passing the excel_files label to the home
            // destination.
            R.id.excelFileCl -> {
                if (++clickCount % 2 == 1)
                    requireActivity().showAndLoadFullScreenAds(
                        true,
                        getString(R.string.MainInterstitial),
                        this@MainFragment,
                        {}, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.excel_files)))
                        }, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.excel_files)))
                        }, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.excel_files)))
                        })
                else findNavController().navigate(
                    MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.excel_files))
                )

            }

            // Document entry: the same gated pattern, passing the doc_files label to the home
            // destination.
            R.id.docsfileCL -> {
                if (++clickCount % 2 == 1)
                    requireActivity().showAndLoadFullScreenAds(
                        true,
                        getString(R.string.MainInterstitial),
                        this@MainFragment,
                        {}, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.doc_files)))
                        }, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.doc_files)))
                        }, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.doc_files)))
                        })
                else findNavController().navigate(
                    MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.doc_files))
                )

            }

            // Presentation entry: the same gated pattern, passing the ppt_files label to the home
            // destination.
            R.id.pptFilesCl -> {
                if (++clickCount % 2 == 1)
                    requireActivity().showAndLoadFullScreenAds(
                        true,
                        getString(R.string.MainInterstitial),
                        this@MainFragment,
                        {}, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.ppt_files)))
                        }, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.ppt_files)))
                        }, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.ppt_files)))
                        })
                else findNavController().navigate(
                    MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.ppt_files))
                )

            }

            // Text entry: the same gated pattern, passing the txt_files label to the home
            // destination.
            R.id.txtFileCl -> {
                if (++clickCount % 2 == 1)
                    requireActivity().showAndLoadFullScreenAds(
                        true,
                        getString(R.string.MainInterstitial),
                        this@MainFragment,
                        {}, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.txt_files)))
                        }, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.txt_files)))
                        }, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.txt_files)))
                        })
                else findNavController().navigate(
                    MainFragmentDirections.actionMainFragmentToNavigationHome(getString(R.string.txt_files))
                )

            }

            // Favorites use a plain action id with no argument; the three callbacks and the else
            // path all call navigate with the same favorite action.
            R.id.fvtCl -> {
                if (++clickCount % 2 == 1)
                    requireActivity().showAndLoadFullScreenAds(
                        true,
                        getString(R.string.MainInterstitial),
                        this@MainFragment,
                        {}, {
                            findNavController().navigate(R.id.action_mainFragment_to_navigation_favorite)
                        }, {
                            findNavController().navigate(R.id.action_mainFragment_to_navigation_favorite)
                        }, {
                            findNavController().navigate(R.id.action_mainFragment_to_navigation_favorite)
                        })
                else findNavController().navigate(R.id.action_mainFragment_to_navigation_favorite)

            }

            // Recent files: the same gated pattern with a plain action id and no argument.
            R.id.recentFileCl -> {
                if (++clickCount % 2 == 1)
                    requireActivity().showAndLoadFullScreenAds(
                        true,
                        getString(R.string.MainInterstitial),
                        this@MainFragment,
                        {}, {
                            findNavController().navigate(R.id.action_mainFragment_to_navigation_recent)
                        }, {
                            findNavController().navigate(R.id.action_mainFragment_to_navigation_recent)
                        }, {
                            findNavController().navigate(R.id.action_mainFragment_to_navigation_recent)
                        })
                else findNavController().navigate(R.id.action_mainFragment_to_navigation_recent)

            }

            // Search also takes a count from the shared counter, so opening search changes which
            // later entry gets the next ad. It opens the search screen with the all_files label as
            // its argument.
            R.id.searchView -> {
                if (++clickCount % 2 == 1)
                    requireActivity().showAndLoadFullScreenAds(
                        true,
                        getString(R.string.MainInterstitial),
                        this@MainFragment,
                        {}, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToSearchFragment(getString(R.string.all_files)))
                        }, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToSearchFragment(getString(R.string.all_files)))
                        }, {
                            findNavController().navigate(MainFragmentDirections.actionMainFragmentToSearchFragment(getString(R.string.all_files)))
                        })
                else findNavController().navigate(
                    MainFragmentDirections.actionMainFragmentToSearchFragment(
                        getString(R.string.all_files)
                    )
                )

            }

            // Merge never shows an interstitial and does not touch clickCount, so it leaves the ad
            // rhythm of the other entries unchanged; it passes the pdf_files label.
            R.id.mergePdf -> {
                findNavController().navigate(
                    MainFragmentDirections.actionMainFragmentToMergePdfFragment(
                        getString(
                            R.string.pdf_files
                        )
                    )
                )
            }

            R.id.MyCreation -> {
                // On API level 30 and above, no permission check is made here before navigating.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    findNavController().navigate(R.id.action_mainFragment_to_myCreation)
                } else {
                    // Below API level 30, navigation waits for checkAndRequestPermissions to
                    // report a result and happens only when isGranted is true, so a denial leaves
                    // the user on this screen. If the fragment has no activity, the safe call
                    // skips the whole request.
                    activity?.checkAndRequestPermissions { isGranted ->
                        if (isGranted) findNavController().navigate(
                            R.id.action_mainFragment_to_myCreation
                        )
                    }
                }
            }

            // Like Merge, this entry is ungated and not counted, and it passes the pdf_files
            // label.
            R.id.pdfToImages -> {
                findNavController().navigate(
                    MainFragmentDirections.actionMainFragmentToPdfToImagesFragment(
                        getString(
                            R.string.pdf_files
                        )
                    )
                )
            }

            // Text to PDF: the gated pattern with a plain action id and no argument.
            R.id.textToPdf -> {
                if (++clickCount % 2 == 1)
                    requireActivity().showAndLoadFullScreenAds(
                        true,
                        getString(R.string.MainInterstitial),
                        this@MainFragment,
                        {}, {
                            findNavController().navigate(R.id.action_mainFragment_to_textToPdfFragment)
                        }, {
                            findNavController().navigate(R.id.action_mainFragment_to_textToPdfFragment)
                        }, {
                            findNavController().navigate(R.id.action_mainFragment_to_textToPdfFragment)
                        })
                else findNavController().navigate(R.id.action_mainFragment_to_textToPdfFragment)
            }

            // Images to PDF: the gated pattern with a plain action id and no argument.
            R.id.ImagesTopdf -> {
                if (++clickCount % 2 == 1)
                    requireActivity().showAndLoadFullScreenAds(
                        true,
                        getString(R.string.MainInterstitial),
                        this@MainFragment,
                        {}, {
                            findNavController().navigate(R.id.action_mainFragment_to_imageToPdfFragment)
                        }, {
                            findNavController().navigate(R.id.action_mainFragment_to_imageToPdfFragment)
                        }, {
                            findNavController().navigate(R.id.action_mainFragment_to_imageToPdfFragment)
                        })
                else findNavController().navigate(R.id.action_mainFragment_to_imageToPdfFragment)
            }

            // Word to PDF: the gated pattern, passing the doc_files label to the word-to-PDF
            // destination.
            R.id.wordtoPdf -> {
                if (++clickCount % 2 == 1)
                    requireActivity().showAndLoadFullScreenAds(
                        true,
                        getString(R.string.MainInterstitial),
                        this@MainFragment,
                        {}, {
                            findNavController().navigate(
                                MainFragmentDirections.actionMainFragmentToWordToPdfFragment(
                                    getString(
                                        R.string.doc_files
                                    )
                                )
                            )
                        }, {
                            findNavController().navigate(
                                MainFragmentDirections.actionMainFragmentToWordToPdfFragment(
                                    getString(
                                        R.string.doc_files
                                    )
                                )
                            )
                        }, {
                            findNavController().navigate(
                                MainFragmentDirections.actionMainFragmentToWordToPdfFragment(
                                    getString(
                                        R.string.doc_files
                                    )
                                )
                            )
                        })
                else findNavController().navigate(
                    MainFragmentDirections.actionMainFragmentToWordToPdfFragment(
                        getString(
                            R.string.doc_files
                        )
                    )
                )

            }

            // Reuses the word-to-PDF destination, but with the ppt_files label and a second
            // argument of true. That destination is therefore reached from two entries with
            // different arguments.
            R.id.slideToPdf -> {
                if (++clickCount % 2 == 1)
                    requireActivity().showAndLoadFullScreenAds(
                        true,
                        getString(R.string.MainInterstitial),
                        this@MainFragment,
                        {}, {
                            findNavController().navigate(
                                MainFragmentDirections.actionMainFragmentToWordToPdfFragment(
                                    getString(
                                        R.string.ppt_files
                                    ),
                                    true
                                )
                            )
                        }, {
                            findNavController().navigate(
                                MainFragmentDirections.actionMainFragmentToWordToPdfFragment(
                                    getString(
                                        R.string.ppt_files
                                    ),
                                    true
                                )
                            )
                        }, {
                            findNavController().navigate(
                                MainFragmentDirections.actionMainFragmentToWordToPdfFragment(
                                    getString(
                                        R.string.ppt_files
                                    ),
                                    true
                                )
                            )
                        })
                else findNavController().navigate(
                    MainFragmentDirections.actionMainFragmentToWordToPdfFragment(
                        getString(
                            R.string.ppt_files
                        ),
                        true
                    )
                )

            }

            // Adding a password: the gated pattern, passing the pdf_files label to the
            // password-encrypted destination.
            R.id.addPassword -> {
                if (++clickCount % 2 == 1)
                    requireActivity().showAndLoadFullScreenAds(
                        true,
                        getString(R.string.MainInterstitial),
                        this@MainFragment,
                        {}, {
                            findNavController().navigate(
                                MainFragmentDirections.actionMainFragmentToPasswordEncryptedFragment(
                                    getString(
                                        R.string.pdf_files
                                    )
                                )
                            )
                        }, {
                            findNavController().navigate(
                                MainFragmentDirections.actionMainFragmentToPasswordEncryptedFragment(
                                    getString(
                                        R.string.pdf_files
                                    )
                                )
                            )
                        }, {
                            findNavController().navigate(
                                MainFragmentDirections.actionMainFragmentToPasswordEncryptedFragment(
                                    getString(
                                        R.string.pdf_files
                                    )
                                )
                            )
                        })
                else findNavController().navigate(
                    MainFragmentDirections.actionMainFragmentToPasswordEncryptedFragment(
                        getString(
                            R.string.pdf_files
                        )
                    )
                )

            }

            // Removing a password: the gated pattern, passing the pdf_files label to the
            // remove-password destination.
            R.id.removePassword -> {
                if (++clickCount % 2 == 1)
                    requireActivity().showAndLoadFullScreenAds(
                        true,
                        getString(R.string.MainInterstitial),
                        this@MainFragment,
                        {}, {
                            findNavController().navigate(
                                MainFragmentDirections.actionMainFragmentToRemovePdfPasswordFragment(
                                    getString(
                                        R.string.pdf_files
                                    )
                                )
                            )
                        }, {
                            findNavController().navigate(
                                MainFragmentDirections.actionMainFragmentToRemovePdfPasswordFragment(
                                    getString(
                                        R.string.pdf_files
                                    )
                                )
                            )
                        }, {
                            findNavController().navigate(
                                MainFragmentDirections.actionMainFragmentToRemovePdfPasswordFragment(
                                    getString(
                                        R.string.pdf_files
                                    )
                                )
                            )
                        })
                else findNavController().navigate(
                    MainFragmentDirections.actionMainFragmentToRemovePdfPasswordFragment(
                        getString(
                            R.string.pdf_files
                        )
                    )
                )

            }

            // Scanner: the gated pattern with a plain action id and no argument.
            R.id.scanner -> {
                if (++clickCount % 2 == 1)
                    requireActivity().showAndLoadFullScreenAds(
                        true,
                        getString(R.string.MainInterstitial),
                        this@MainFragment,
                        {}, {
                            findNavController().navigate(R.id.action_mainFragment_to_scannerFragment)
                        }, {
                            findNavController().navigate(R.id.action_mainFragment_to_scannerFragment)
                        }, {
                            findNavController().navigate(R.id.action_mainFragment_to_scannerFragment)
                        })
                else findNavController().navigate(R.id.action_mainFragment_to_scannerFragment)

            }
        }
    }

    /**
     * Runs on every return to this screen, including back navigation from any destination opened
     * above, so the top bar and ad state are reapplied each time rather than only once.
     */
    override fun onResume() {
        super.onResume()
        // The block runs only while the fragment is added and not detached; otherwise it is
        // dropped, not deferred.
        isFragmentVisible {
            // The captured binding may be null. Each view reference below goes through safe calls,
            // so a missing view passes nulls to the ad helper.
            val b = binding
            val data = remoteConfigVIewModel.getRemoteConfig(requireActivity())
            // check is null when the remote config or its imageToPdfNative entry is missing.
            val check = data?.let { it.imageToPdfNative?.value }
            // Only a value equal to 1 shows the native ad; null or any other value takes the else
            // branch and hides the frame.
            if (check==1) {

                // Loads into nativeAdsFrame with shimmerLayout and the medium video layout, using
                // the homeListNative unit and the Ads object created in onViewCreated.
                showNativeAdsThirdVideo(
                    requireActivity(),
                    ads,
                    b?.nativeAdsFrame,
                    b?.shimmerLayout,
                    true,
                    getString(R.string.homeListNative),
                    R.layout.native_ads_video_medium
                )
            } else {
                // GONE rather than INVISIBLE, so the empty frame takes no space in the layout.
                b?.nativeAdsFrame?.visibility = View.GONE
            }

        }
        // Reapplied on every resume; skipped when the fragment has no activity or the activity has
        // no window.
        activity?.window?.let {
            it.hideSystemUI()
        }
        // Null only when the fragment has no context; the null check below then leaves the title
        // colour as it was.
        val color = context?.getColor(R.color.colorPrimary)
        // Posts this screen's title resource and VISIBLE to the shared _toolbarIcon and
        // _handleVisiblity holders on every resume.
        _toolbarIcon.postValue(R.string.docs_viewer)
        _handleVisiblity.postValue(View.VISIBLE)
        // The cast requires DashboardActivity as host; hosting this fragment in any other activity
        // throws ClassCastException here.
        val main = activity as DashboardActivity
        // The home screen shows the navigation drawer button in place of the back arrow, and it
        // tints the title only when a colour was resolved.
        main.b.topBar.apply {
            backpress.visibility = View.GONE
            navDrawerButton.visibility = View.VISIBLE
            if (color != null) barTitle.setTextColor(color)
        }
        // Replaces any earlier listener on the shared back button with one that navigates up
        // through this fragment's controller, even though the button is hidden just above.
        main.b.topBar.backpress.setOnClickListener { findNavController().navigateUp() }
    }

    /**
     * Declared as a member extension, so inside this class it is called with this fragment as
     * receiver. It runs the work only when isAdded is true and isDetached is false, and otherwise
     * drops it without retrying.
     */
    fun Fragment.isFragmentVisible(doWork: () -> Unit) {
        if (isAdded && !isDetached) {
            doWork()
        }
    }
}
