/*
 * Backs the review screens by exposing login state, a username, paged lists, home-page previews,
 * detail records and video-submission data as LiveData fields or cached paging flows. Most loaders
 * wrap a repository flow with asResult, keep only Success replies whose err_code is 0, write the
 * payload into a field, and collect in viewModelScope, so the work stops when the ViewModel is
 * cleared. Loading and failed results are dropped, and the field keeps its previous value. A video
 * submission runs in order: upload copies and sends the picked file, then submitVideoMaker submits
 * the task and, on success, reloads the page info and the marker list.
 */
package com.ixlefen.bilu.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.R
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.CreatorDetail
import com.ixlefen.bilu.entity.CreatorModel
import com.ixlefen.bilu.entity.LiveDetail
import com.ixlefen.bilu.entity.LiveModel
import com.ixlefen.bilu.entity.ProductDetail
import com.ixlefen.bilu.entity.ProductModel
import com.ixlefen.bilu.entity.VideoDetail
import com.ixlefen.bilu.entity.VideoMarkerDetailData
import com.ixlefen.bilu.entity.VideoMarkerItem
import com.ixlefen.bilu.entity.VideoMarkerPageInfo
import com.ixlefen.bilu.entity.VideoModel
import com.ixlefen.bilu.repository.ICargoRepository
import com.ixlefen.bilu.repository.ICommonRepository
import com.ixlefen.bilu.repository.IReviewRepository
import com.ixlefen.bilu.repository.IUserRepository
import com.ixlefen.bilu.util.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withContext
import java.io.File

class ReviewViewModel(
    private val application: Application,
    private val userRepository: IUserRepository,
    private val reviewRepository: IReviewRepository,
    private val cargoRepository: ICargoRepository,
    private val commonRepository: ICommonRepository
) : BaseViewModel(application) {

    /**
     * Stays unset until getLoginState yields its first Success.
     */
    val loginState = MutableLiveData<Boolean>()

    /**
     * May receive null when the user data is null, because the value comes from a safe call on
     * it.data.
     */
    val ttUsername = MutableLiveData<String>()
    val videoMarkerList = MutableLiveData<List<VideoMarkerItem>>()

    // 提交视频 的 详情
    val videoMarkerDetail = MutableLiveData<VideoMarkerDetailData>()

    // 提交视频页面信息
    val videoMakerPageInfo = MutableLiveData<VideoMarkerPageInfo>()

    /**
     * This list is never changed: changeTab builds copies from it, so it always holds the starting
     * selection.
     */
    val productTab = listOf(
        ProductTab(0, true),
        ProductTab(1, false)
    )

    /**
     * Starts with productTab, so observers see tab 0 selected before any call to changeTab.
     */
    val productTabLiveData = MutableLiveData<List<ProductTab>>(productTab)

    // 测评 - 经营
    val productList = reviewRepository.getProductList().cachedIn(viewModelScope)
    // 测评 - 货源
    val cargoList = cargoRepository.queryCargoList().cachedIn(viewModelScope)
    /**
     * cachedIn keeps the loaded pages for as long as viewModelScope lives, so a collector that
     * starts again reuses them instead of reloading from the first page.
     */
    val creatorList = reviewRepository.getCreatorList().cachedIn(viewModelScope)
    val liveList = reviewRepository.getLiveList().cachedIn(viewModelScope)
    val videoList = reviewRepository.getVideoList().cachedIn(viewModelScope)

    // 测评商品详情
    val productDetail = MutableLiveData<ProductDetail>();
    // 红人详情
    val creatorDetail = MutableLiveData<CreatorDetail>();
    // 直播详情
    val liveDetail = MutableLiveData<LiveDetail>();
    // 视频详情
    val videoDetail = MutableLiveData<VideoDetail>();

    // 首页商品测评
    val homeProductList = MutableLiveData<List<ProductModel>>()
    // 首页红人推荐
    val homeCreatorList = MutableLiveData<List<CreatorModel>>()
    // 首页直播教学
    val homeLiveList = MutableLiveData<List<LiveModel>>()
    // 首页短视频教学
    val homeVideoList = MutableLiveData<List<VideoModel>>()

    /**
     * Both collections last for the whole life of the ViewModel and post again on every Success
     * the repository emits, not just the first one.
     */
    init {
        userRepository
            .getLoginState()
            .asResult()
            .map {
                // Loading and error results are ignored, so an observer keeps the last known
                // state.
                if (it is Result.Success) {
                    loginState.postValue(it.data)
                }
            }
            .launchIn(viewModelScope)

        userRepository
            .getUserData()
            .asResult()
            .map {
                if (it is Result.Success) {
                    // 抖音用户名
                    ttUsername.postValue(it.data?.tt_username)
                }
            }
            .launchIn(viewModelScope)
    }


    /**
     * 拉取视频提交页面信息
     */
    fun loadVideoMakerPageInfo() {
        // 拉取视频提交页面信息
        reviewRepository.getVideoMarkerPageInfo()
            .asResult()
            .map {
                // Every call starts another collection, and when calls overlap, the last reply to
                // arrive is the one shown.
                if (it is Result.Success && it.data.err_code == 0) {
                    // 视频提交页面信息
                    videoMakerPageInfo.postValue(it.data.payload)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * 加载提交视频列表
     */
    fun loadVideoMarkerList() {
        reviewRepository.getVideoMarkerList()
            .asResult()
            .map {
                if (it is Result.Success && it.data.err_code == 0) {
                    // If payload.data is null, return@map leaves the lambda without posting, and
                    // the old list stays. An empty list is still posted.
                    val data = it.data.payload.data ?: return@map
                    videoMarkerList.postValue(data)
                }
            }
            .launchIn(viewModelScope)

    }

    /**
     * 获取提交视频记录详情
     */
    fun getVideoMakerDetail(id: Int) {
        // 拉取视频详情
        reviewRepository
            .getVideoMarkerDetail(id)
            .asResult()
            .map {
                // A reply for an earlier id that arrives late can overwrite the detail of a later
                // id.
                if (it is Result.Success && it.data.err_code == 0) {
                    // 视频详情数据
                    videoMarkerDetail.postValue(it.data.payload)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * 切换经营tab
     * */
    fun changeTab(id: Int) {
        // For example, changeTab(1) gives [ProductTab(0) with isSelected false, ProductTab(1) with
        // isSelected true]. An id with no match leaves every tab unselected. Setting value rather
        // than posting it delivers the change at once and needs the main thread.
        productTabLiveData.value = productTab.map { mdoel ->
            mdoel.copy(isSelected = mdoel.id == id)
        }
    }

    /**
     * 首页拉取数据
     * */
    fun homeGetData() {
        // The four home requests are independent, so each field fills in as its own reply arrives,
        // in no fixed order.
        reviewRepository.getProductList(null, 3)
            .asResult()
            .map {
                // The payload list is posted as given, whether it is null or empty.
                if (it is Result.Success && it.data.err_code == 0) homeProductList.postValue(it.data.payload.data)
            }
            .launchIn(viewModelScope)

        reviewRepository.getCreatorList(null, 3)
            .asResult()
            .map { if (it is Result.Success && it.data.err_code == 0) homeCreatorList.postValue(it.data.payload.data) }
            .launchIn(viewModelScope)

        reviewRepository.getLiveList(null, 3)
            .asResult()
            .map { if (it is Result.Success && it.data.err_code == 0) homeLiveList.postValue(it.data.payload.data) }
            .launchIn(viewModelScope)

        reviewRepository.getVideoList(null, 3)
            .asResult()
            .map { if (it is Result.Success && it.data.err_code == 0) homeVideoList.postValue(it.data.payload.data) }
            .launchIn(viewModelScope)
    }

    /**
     * 提交视频
     *
     * @return 操作状态
     */
    suspend fun submitVideoMaker(id: Int): Boolean {
        // 提交视频
        return reviewRepository.submitVideoMarker(id)
            .asResult()
            .transform {
                // Both reloads launch in viewModelScope on their own, so they keep running after
                // first() cancels this flow.
                if (it is Result.Success && it.data.err_code == 0) {
                    // 刷新提交页面数据
                    loadVideoMakerPageInfo()
                    // 提交视频新增视频列表
                    loadVideoMarkerList()
                    // first() takes the first true or false and cancels the flow. Loading emits
                    // nothing, and a reply whose err_code is not 0 counts as false, as
                    // SubmitVideoMakerCollector has it. If the flow ends with no emission, first()
                    // throws NoSuchElementException.
                    emit(true)
                } else if (it !is Result.Loading) {
                    // This covers a Success with a non-zero err_code as well as every other Result
                    // that is not Loading.
                    emit(false)
                }
            }.first()
    }

    /**
     * Sends the picked video (comm/upload-img), then submits the task. show opens and closes the
     * upload dialog; onProgress gets half once the file is read and all once the task is submitted,
     * which closes the page.
     */
    suspend fun upload(id: Int, uri: Uri, context: Context, onProgress: (Float) -> Unit, show: (Boolean) -> Unit) {
        show(true)
        val sent = runCatching {
            // The stream copy runs on the IO dispatcher. A null input stream makes !! throw, and
            // runCatching turns that into sent = false.
            val file = withContext(Dispatchers.IO) {
                // The file name depends only on id, so two uploads for the same id would share
                // this cache file.
                File(context.cacheDir, "video_maker_$id").also { file ->
                    context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                }
            }
            onProgress(0.5f)
            try {
                // Only the first emission of the upload flow is read, and the file is deleted
                // whether that succeeds or throws.
                commonRepository.uploadFile("file" to file).first().err_code == 0
            } finally {
                file.delete()
            }
        }.getOrDefault(false)
        // Because && short-circuits, submitVideoMaker runs only after the upload returned err_code
        // 0.
        val submitted = sent && submitVideoMaker(id)
        // The dialog closes before the final progress, the toast and finish, so the page never
        // closes with the dialog still open.
        show(false)
        if (submitted) {
            onProgress(1f)
            context.toast(context.getString(R.string.bl299))
            // finish applies only when context is an Activity, and another kind of Context just
            // gets the toast.
            if (context is Activity) context.finish()
        }
    }

    /**
     * 获取红人详情数据
     *
     * @param id 红人id
     *
     * @see creatorDetail 红人详情数据
     */
    fun getCreatorDetail(id: Int) {
        // Unlike the loaders above, these detail loaders set value instead of postValue, so the
        // update is immediate but must run on the main thread.
        reviewRepository.getCreatorDetail(id)
            .asResult()
            .map { if (it is Result.Success && it.data.err_code == 0) creatorDetail.value = it.data.payload }
            .launchIn(viewModelScope)
    }

    /**
     * 获取直播详情数据
     *
     * @param id 直播id
     *
     * @see liveDetail 直播详情数据
     */
    fun getLiveDetail(id: Int) {
        reviewRepository.getLiveDetail(id)
            .asResult()
            .map { if (it is Result.Success && it.data.err_code == 0) liveDetail.value = it.data.payload }
            .launchIn(viewModelScope)
    }

    /**
     * 获取测评商品详情数据
     *
     * @param id 商品id
     *
     * @see productDetail 商品详情数据
     */
    fun getProductDetail(id: Int) {
        reviewRepository.getProductDetail(id)
            .asResult()
            .map { if (it is Result.Success && it.data.err_code == 0) productDetail.value = it.data.payload }
            .launchIn(viewModelScope)
    }

    /**
     * 获取短视频详情数据
     *
     * @param id 视频id
     *
     * @see videoDetail 视频详情数据
     */
    fun getVideoDetail(id: Int) {
        reviewRepository.getVideoDetail(id)
            .asResult()
            .map { if (it is Result.Success && it.data.err_code == 0) videoDetail.value = it.data.payload }
            .launchIn(viewModelScope)
    }
}
