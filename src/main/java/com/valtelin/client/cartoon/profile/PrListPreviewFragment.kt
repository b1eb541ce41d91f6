/*
 * Shows a two-column grid of cartoon results. Each cell is drawn from a StyleImage's bytes, with
 * the shape-cropped source photo beside it, and an extra "more" cell follows when the
 * show-theme-apps preference is true. onCreate fetches the requesting and preference view models,
 * takes a snapshot of the style images and registers the back callback. onCreateView binds the
 * views, sets up the shared-element callbacks and postpones the enter transition, which the
 * adapter starts once the picked row's image load ends, whether it succeeds or fails.
 * onViewCreated wires up the list, and onViewStateRestored links the shape toggle buttons to the
 * model's shape index.
 */
package com.valtelin.client.cartoon.profile

import app.di.ComponentHolder
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.y_2
import com.google.common.collect.HashBiMap
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment as m_2
import androidx.lifecycle.MutableLiveData as t_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.load.Transformation
import callback.BackPressObserver
import com.bumptech.glide.Glide
import com.valtelin.cartoonface.wire.StyleImage
import com.valtelin.client.cartoon.profile.cn.R
import com.valtelin.client.cartoon.profile.gson.ThemeAppsConfig
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.sergivonavi.materialbanner.Banner
import app.ui.binding.FrameImageBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import androidx.core.view.ViewCompat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestListener
import app.ui.binding.ImagePairBinding
import databinding.PrListPreviewBinding
import decoration.GridSpacingDecoration
import androidx.transition.TransitionInflater
import androidx.core.app.SharedElementCallback as x_2
import analytics.EventBuilder as TrackingEvent
import transform.CropTransformation
import transform.ImageFlipTransform
import app.cartoon.glide.ShapeCropTransformation as ShapeTransformation
import ui.BannerBinding
import app.profile.listeners.FragmentTouchListener as CompareTouchListener
import app.profile.listeners.ViewStateObserver as HolderLoadingObserver
import app.profile.listeners.ListItemClickListener as ItemClickListener
import app.profile.listeners.FragmentObserver as LoadingStateObserver
import app.profile.listeners.ViewActionListener as MoreClickListener
import app.profile.listeners.SettingsPreferenceModel as PrPreferenceModel
import app.profile.listeners.LayoutChangeListener as RecyclerLayoutListener
import app.profile.listeners.RequestingViewModel as RequestingModel
import app.profile.listeners.ShapeToggleListener2 as ShapeCheckedListener
import app.profile.listeners.PickedShapeObserver as ShapeObserver
import util.ScreenUtils
import viewmodel.FragmentViewModelLookup
import com.bumptech.glide.load.engine.GlideException as r_2
import androidx.core.view.ViewCompat as a0_2

open class PrListPreviewFragment : m_2() {
    /**
     * Rows below styleImages.size are image cells (type 0), and the single row after them is the
     * "more" cell (type 1). For example, 3 images with showThemeApps true give 4 rows, and row 3
     * is type 1. Binding reads styleImages, showThemeApps, pickedIndex, cropTransform and
     * requestingModel from the fragment, so they must be set before the first layout.
     */
    inner class PreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /** The outer fragment, for ListItemClickListener and ViewActionListener(1). */
        @JvmField
        val outer: PrListPreviewFragment = this@PrListPreviewFragment
        @JvmField
        val loadingState: t_2<Boolean> = t_2(false)
        override fun getItemViewType(position: Int): Int {
            // Only asked for positions below getItemCount, which is 0 while styleImages is null,
            // so the !! holds here.
            return if(position < styleImages!!.size) 0 else 1
        }
        override fun getItemCount(): Int {
            // The "more" cell adds one row only when showThemeApps is true; a null list gives no
            // rows at all, not even that one.
            return if(styleImages == null) 0 else styleImages!!.size + (if (showThemeApps) 1 else 0)
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if(viewType == 0){
                // Each image holder observes under the view lifecycle owner, so its subscription
                // ends when the fragment's view is destroyed.
                ImageHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_toon_list,parent,false)
                ).also { loadingState.observe(this@PrListPreviewFragment.viewLifecycleOwner, HolderLoadingObserver(1, it)) }
            }else{
                MoreHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_toon_list_more,parent,false)
                )
            }
        }

        init {
            val columnWidth = ScreenUtils.getScreenWidth(this@PrListPreviewFragment.requireContext()) / spanCount
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            //picked shape value
            val shapeIndex = requestingModel.shape.value as Int
            val originImage = requestingModel.params.value
            // Unique per row, e.g. "transition_3". The same name goes to the click listener so the
            // next screen can match the shared element.
            val transitionName = "transition_"+position
            // One shape transform per bind is shared by the result image and the source image of
            // this row.
            val shapeTransform = ShapeTransformation(
                this@PrListPreviewFragment.requireContext(), requestingModel.shapes.value, shapeIndex)
            if(holder is ImageHolder){
                val itemBinding = holder.binding
                ViewCompat.setTransitionName(itemBinding.itemImg, transitionName)
                itemBinding.itemImg.setOnClickListener(ItemClickListener(this, position, holder, transitionName))
                // A fresh spinner per bind serves as this row's placeholder; onResourceReady stops
                // it once the bitmap arrives.
                val loadingDrawable = CircularProgressDrawable(this@PrListPreviewFragment.requireContext())
                loadingDrawable.centerRadius = 30.0f
                loadingDrawable.invalidateSelf()
                loadingDrawable.strokeWidth = 5.0f
                loadingDrawable.invalidateSelf()
                loadingDrawable.start()
                val itemToon = styleImages!![position]
                // Copies all sz bytes of the stored image into a plain ByteArray, which Glide
                // loads as encoded image data.
                val sz = itemToon.image.size
                val buf = ByteArray(sz)
                itemToon.image.copyInto(0,buf,0,sz)
                // Glide applies these in order, so the crop runs first and the shape is cut from
                // the cropped bitmap.
                val images = arrayOf<Transformation<Bitmap>>(
                    cropTransform ,
                    shapeTransform
                )
                Glide.with(itemBinding.itemImg)
                    .asBitmap()
                    .load(buf)
                    .transform(*images)
                    .placeholder(loadingDrawable)
                    .listener(object : RequestListener<Bitmap> {
                        // Both outcomes start the postponed enter transition for the picked row,
                        // so the screen is not left waiting on a failed load. Returning false lets
                        // Glide carry on with its default handling.
                        override fun onLoadFailed(e: r_2?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                            if (pickedIndex==position){
                                this@PrListPreviewFragment.startPostponedEnterTransition()
                                Log.d("PrListPreviewFragment", "start enter transition")
                            }
                            return false
                        }
                        // Rows other than pickedIndex never touch the transition; for them, only
                        // the spinner is stopped.
                        override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            if (pickedIndex==position){
                                this@PrListPreviewFragment.startPostponedEnterTransition()
                                Log.d("PrListPreviewFragment", "start enter transition")
                            }
                            loadingDrawable.stop()
                            return false
                        }
                    }
                    )
                    .into(itemBinding.itemImg)
                // The source photo gets the shape but not the crop, unlike the result image above.
                Glide.with(itemBinding.itemOriginImg)
                    .asBitmap()
                    .load(originImage)
                    .transform(shapeTransform)
                    .into(itemBinding.itemOriginImg)
            }else{
                // Reached only for type 1, the trailing "more" row.
                val moreBinding = (holder as MoreHolder).binding
                // The source photo is mirrored by ImageFlipTransform first, then shaped.
                Glide.with(moreBinding.itemImg)
                    .asBitmap()
                    .load(originImage)
                    .transform(MultiTransformation<Bitmap>(ImageFlipTransform(), shapeTransform))
                    .into(moreBinding.itemImg)
                val moreClickListener = MoreClickListener(1, this)
                moreBinding.root.setOnClickListener(moreClickListener)
            }
        }
    }
    lateinit var requestingModel: RequestingModel
    lateinit var binding: PrListPreviewBinding
    @JvmField
    var styleImages: List<StyleImage>? = null
    lateinit var preferenceModel: PrPreferenceModel
    lateinit var cropTransform: CropTransformation
    lateinit var adapter: PreviewAdapter
    lateinit var loadingDrawable: CircularProgressDrawable
    @JvmField
    val spanCount = 2
    @JvmField
    var pickedIndex :Int = 0
    @JvmField
    var showThemeApps = false

    @JvmField
    val backPressedCallback = BackCallback()

    /**
     * Back from the grid: logs the press, then lets the rate dialog decide once settings are read.
     */
    inner class BackCallback : OnBackPressedCallback(true) {
        @JvmField
        val fragment = this@PrListPreviewFragment
        // Also run by the toolbar's navigation button. It needs a view, because viewLifecycleOwner
        // throws without one; onDestroyView disables the callback for that reason. The actual
        // leave decision is deferred to BackPressObserver once the preference model is ready.
        override fun handleOnBackPressed() {
            Log.d("PrListPreviewFragment", "onbackpressed")
            val context = this@PrListPreviewFragment.context
            (ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_LIST_BACK_PRESS") as TrackingEvent)
                    .send()
            val owner = this@PrListPreviewFragment.viewLifecycleOwner
            owner.lifecycle
            Log.d("PrListPreviewFragment", "owner ${owner.lifecycle.currentState}")
            preferenceModel.observeReady(owner, BackPressObserver(1, this))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both models are lateinit and used without checks by every later lifecycle method, so
        // they must be fetched here first.
        requestingModel = FragmentViewModelLookup.of(this, arguments).get(RequestingModel::class.java)
        preferenceModel = FragmentViewModelLookup.of(this, Bundle()).get(PrPreferenceModel::class.java)
        Log.d("PrListPreviewFragment", "preferenceModel:$preferenceModel")
        Log.d("PrListPreviewFragment", "register callback")

        // A null value here leaves the grid empty, including the "more" row.
        styleImages = requestingModel.styleImages.value

        cropTransform = CropTransformation(requireContext())

        val callback = requireActivity().onBackPressedDispatcher
        // Added without a lifecycle owner, so the callback stays with the dispatcher until
        // onDestroy removes it.
        callback.addCallback(backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d("PrListPreviewFragment", "onCreateView $savedInstanceState")
        //test preferenceModel
        val themeAppsConfig = preferenceModel.themeAppsConfig.value as ThemeAppsConfig?
        if(themeAppsConfig != null){
            Log.d("PrListPreviewFragment", "config items ${ themeAppsConfig.themeApps.size}")
        }
        // Comparing with true turns a null or non-Boolean preference value into false.
        showThemeApps = preferenceModel.getPreference("PrPreferenceModel.KEY_SHOW_THEME_APPS").value == true
        Log.d("PrListPreviewFragment", "showThemeApps:"
                +"${preferenceModel.getPreference("PrPreferenceModel.KEY_SHOW_THEME_APPS").value}")

        val view = inflater.inflate(R.layout.fragment_pr_list_preview, container, false)
        // Each required view is looked up in turn; the first missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup that yields null ends in missingView, which throws with the resource name of
        // that id.
        val btnShapeOrigin = y_2.q<Button>(view, R.id.btn_shape_origin)
            ?: missingView(R.id.btn_shape_origin)
        val btnShapeRound = y_2.q<Button>(view, R.id.btn_shape_round)
            ?: missingView(R.id.btn_shape_round)
        val btnShapeSquare = y_2.q<Button>(view, R.id.btn_shape_square)
            ?: missingView(R.id.btn_shape_square)
        val fabCompare = y_2.q<FloatingActionButton>(view, R.id.fab_compare)
            ?: missingView(R.id.fab_compare)
        val fabShapeToggle = y_2.q<MaterialButtonToggleGroup>(view, R.id.fab_shape_toggle)
            ?: missingView(R.id.fab_shape_toggle)
        val includeBanner = y_2.q<View>(view, R.id.include_banner)
            ?: missingView(R.id.include_banner)
        // The included layout's root is itself the Banner, so it fills both slots of
        // BannerBinding.
        val banner = includeBanner as Banner
        val bannerBinding = BannerBinding(banner, banner)
        val recyclerView = y_2.q<RecyclerView>(view, R.id.recycler_view)
            ?: missingView(R.id.recycler_view)
        val toolbar = y_2.q<MaterialToolbar>(view, R.id.toolbar)
            ?: missingView(R.id.toolbar)
        binding = PrListPreviewBinding(
            view as CoordinatorLayout,
            btnShapeOrigin,
            btnShapeRound,
            btnShapeSquare,
            fabCompare,
            fabShapeToggle,
            bannerBinding,
            recyclerView,
            toolbar)
        val context = requireContext()
        setSharedElementEnterTransition(TransitionInflater.from(context).inflateTransition(R.transition.change))
        setEnterSharedElementCallback(SharedElementLogger())
        // Reads the model's pickedIndex at mapping time rather than the field. If that row is not
        // laid out, or is the "more" cell, nothing is mapped and the default matching stays.
        val exitCallback = object : x_2(){
            override fun onMapSharedElements(
                        names: MutableList<String>,
                        sharedElements: MutableMap<String, View>) {
                // Locate the ViewHolder for the picked position.
                val selectedViewHolder = binding.recyclerView
                    .findViewHolderForAdapterPosition(requestingModel.pickedIndex.value as Int)
                if (names.isEmpty()) {
                    return
                }
                Log.d("PrListPreviewFragment",
                    "onMapSharedElements names:${names.size} elements:${sharedElements.size} " +
                            "${names[0]} holder:${selectedViewHolder}"
                )
                if (selectedViewHolder !is ImageHolder) {
                    return
                }
                // Map the first shared element name to the child ImageView.
                sharedElements.put(names[0], selectedViewHolder.binding.itemImg)
            }
        }
        setExitSharedElementCallback(exitCallback)

        Log.d("PrListPreviewFragment", "onCreateView shape:"+requestingModel.shape.value)

        // The cast requires the model to already hold a picked index when the view is created.
        pickedIndex = requestingModel.pickedIndex.value as Int
        Log.d("PrListPreviewFragment", "pickedIndexWhenEnter:$pickedIndex")
        // Held until the picked row's image load ends in the adapter's listener.
        this.postponeEnterTransition()
        Log.d("PrListPreviewFragment", "onCreateView end enable vip:false")

        binding.includeBanner.banner.visibility = View.GONE
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("PrListPreviewFragment", "ondestroy")
        // Stops back presses from reaching handleOnBackPressed while there is no view lifecycle
        // owner.
        backPressedCallback.isEnabled = false
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d("PrListPreviewFragment", "onViewCreated $savedInstanceState")
        // Disabled in onDestroyView; a view made again on return from the item screen takes back
        // presses again.
        backPressedCallback.isEnabled = true

        // Fragment-level spinner, separate from the per-row placeholders the adapter builds in
        // each bind.
        loadingDrawable = CircularProgressDrawable(requireContext())
        loadingDrawable.strokeWidth = 5.0f
        loadingDrawable.invalidateSelf()
        loadingDrawable.centerRadius = 30.0f
        loadingDrawable.invalidateSelf()
        loadingDrawable.start()
        // Set adapter
        with(binding) {
            // The toolbar's up arrow takes the same path as the system back button.
            toolbar.setNavigationOnClickListener {
                backPressedCallback.handleOnBackPressed()
            }
            val manager = GridLayoutManager(context, spanCount)
            recyclerView.setLayoutManager(manager)
            adapter = PreviewAdapter()
            recyclerView.setAdapter(adapter)
            val decoration = GridSpacingDecoration(view.context, spanCount)
            // Rounds density times 100 to whole pixels, e.g. density 2.75 gives 275.5, which
            // becomes 275, and 1.333 gives 133.8, which becomes 133.
            decoration.edgeSpacing = (decoration.density * 100.0f + 0.5).toInt()
            recyclerView.addItemDecoration(decoration)
            val spacing = decoration.spacing
            // Adds the decoration spacing to the left and top padding only; right and bottom keep
            // their layout values.
            recyclerView.setPadding(recyclerView.paddingLeft+spacing,
                recyclerView.paddingTop+spacing,recyclerView.paddingRight,recyclerView.paddingBottom)
            Log.d("PrListPreviewFragment", "recyclerView height:${recyclerView.height}")
            recyclerView.addOnLayoutChangeListener(RecyclerLayoutListener(this@PrListPreviewFragment))
            fabCompare.setOnTouchListener(CompareTouchListener(0, this@PrListPreviewFragment))
            adapter.loadingState.observe(this@PrListPreviewFragment.viewLifecycleOwner, LoadingStateObserver(2, this@PrListPreviewFragment))
        }
        Log.d("PrListPreviewFragment", "onViewCreated end ${requestingModel.shape.value}")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Log.d("PrListPreviewFragment", "onViewStateRestored $savedInstanceState")
        // Maps toggle index 0, 1 and 2 to the button ids. A bimap rejects one value under two
        // keys, so the three ids must be distinct.
        val buttonToggleToId = HashBiMap.create<Int, Int>()
        buttonToggleToId.put(0, binding.btnShapeOrigin.id)
        buttonToggleToId.put(1, binding.btnShapeRound.id)
        buttonToggleToId.put(2, binding.btnShapeSquare.id)
        // Inverse view of the map, created once and cached on it
        val buttonIdToToggle = buttonToggleToId.inverse()
        // The !! throws if the model's shape is outside 0..2.
        Log.d("PrListPreviewFragment", "enterCheck: ${buttonToggleToId[requestingModel.shape.value as Int]!! == R.id.btn_shape_origin}")
        // Observing from here means LiveData delivers the first shape only once the view starts.
        // By then, the checked listener on the next line is attached too.
        requestingModel.shape.observe(viewLifecycleOwner, ShapeObserver(this, buttonToggleToId))
        binding.fabShapeToggle.addOnButtonCheckedListener(ShapeCheckedListener(this, buttonIdToToggle))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the callback that onCreate added to the activity's dispatcher, so it does not
        // outlive the fragment.
        backPressedCallback.remove()
    }

    /**
     * Requires item_img and item_origin_img in the item layout and a FrameLayout root; the cast
     * throws otherwise.
     */
    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField
        val binding: ImagePairBinding

        init {
            val itemImg = y_2.q<AppCompatImageView>(view, R.id.item_img)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.item_img))
            val itemOriginImg = y_2.q<ImageView>(view, R.id.item_origin_img)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.item_origin_img))
            view as FrameLayout
            binding = ImagePairBinding(itemImg, itemOriginImg)
        }
    }
    class MoreHolder(view: View) :RecyclerView.ViewHolder(view){
        @JvmField
        val binding: FrameImageBinding

        init {
            // ic_more must exist in the layout even though the binding does not keep it.
            y_2.q<AppCompatImageView>(view, R.id.ic_more)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.ic_more))
            val itemImg = y_2.q<AppCompatImageView>(view, R.id.item_img)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.item_img))
            binding = FrameImageBinding(view as FrameLayout, itemImg)
        }
    }
    /**
     * Only logs the names; it maps nothing, so the enter transition keeps its default name
     * matching.
     */
    class SharedElementLogger : x_2() {
        override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
            Log.d("PrListPreviewFragment", "onMapSharedElements names:${names.size}")
            if (names.size == 0) {
                return
            }
            Log.d("PrListPreviewFragment",
                "onMapSharedElements names:${names.size} elements:${sharedElements.size} ${names[0]}")
        }
    }
    companion object{
        /**
         * Equals the view type the adapter returns for image rows.
         */
        const val VIEW_TYPE_ITEM = 0
    }

}
