/*
 * Renders an invite-friends page and wires it into Compose navigation. InviteRootRoute reads
 * InviteData from the Hilt-provided InviteViewModel's LiveData and asks the ViewModel to load it
 * only when nothing is held yet. It hands the nullable value to the stateless InviteScreen, which
 * draws each field with a fallback so the page shows before data arrives. inviteScreen registers
 * the route under INVITE_ROUTE and navigateToInviteScreen opens it. Taps leave the page through
 * the three callbacks or through the copy and share helpers on the Android Context, and each tap
 * logs an analytics event first; InviteStep draws the three-step strip near the top.
 */
package com.ixlefen.bilu.composeui.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.*
import com.ixlefen.bilu.composeui.theme.*
import com.ixlefen.bilu.entity.InviteData
import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.util.copy
import com.ixlefen.bilu.util.points
import com.ixlefen.bilu.util.shareUrl
import com.ixlefen.bilu.viewmodel.InviteViewModel

/**
 * Stateful entry point for the route: it owns the ViewModel lookup and loading, so InviteScreen
 * stays free of ViewModel types and can be called with plain data. Inside a navigation
 * destination, hiltViewModel() scopes the ViewModel to that back-stack entry, so data loaded once
 * survives recomposition and returning to the entry.
 */
@Composable
internal fun InviteRootRoute(
    modifier: Modifier = Modifier,
    toInvitedList:()->Unit={},
    toEarnDetail:()->Unit={},
    onBack:()->Unit={},
    viewModel: InviteViewModel = hiltViewModel()
) {
    // observeAsState starts from the LiveData's current value, so when the ViewModel already holds
    // data the first frame has it and the check below skips the request; until then inviteData is
    // null and the screen shows its fallbacks.
    val inviteData by viewModel.inviteInfo.observeAsState()
    // Keyed on Unit, this effect runs once each time the route enters composition, not on every
    // change of inviteData, so a later null value does not trigger another request.
    LaunchedEffect(Unit) {
        if(inviteData==null){
            viewModel.queryInviteInfo()
        }
    }
    // Arguments go positionally in InviteScreen's order (modifier, onBack, toInvitedList,
    // toEarnDetail, data), which differs from this function's own parameter order; the three
    // callbacks share one type, so reordering either signature would swap them without a compile
    // error.
    InviteScreen(
        modifier,
        onBack,
        toInvitedList,toEarnDetail,inviteData
    )

}


/**
 * Registration below and navigateToInviteScreen both read this value, so the destination and the
 * navigate call always agree on the route string.
 */
val INVITE_ROUTE = "invite/root"
/**
 * Adds the invite destination to a navigation graph; the same modifier and callbacks are handed to
 * every composition of the destination, and each callback defaults to doing nothing.
 */
fun NavGraphBuilder.inviteScreen(
    modifier: Modifier = Modifier,
    toInvitedList:()->Unit={},
    toEarnDetail:()->Unit={},
    onBack:()->Unit={}
) {
    composable(route = INVITE_ROUTE) {
        // Positional call matching InviteRootRoute's order (modifier, toInvitedList, toEarnDetail,
        // onBack); the ViewModel is left to its hiltViewModel() default.
        InviteRootRoute(modifier, toInvitedList,toEarnDetail,onBack)
    }
}

/**
 * navOptions has no default, so every caller must choose the back-stack behaviour, such as
 * single-top, when opening the page.
 */
fun NavController.navigateToInviteScreen(
    navOptions: NavOptions
) {
    this.navigate(INVITE_ROUTE, navOptions)
}

/**
 * Stateless page body: everything shown comes from inviteInfo or string resources, and a null
 * inviteInfo renders "0" counts, an empty code and a default percent rather than failing.
 * Navigation goes out through onBack, toInvitedList and toEarnDetail, while copying and sharing
 * use the Context helpers directly.
 */
@Composable
fun InviteScreen(
    modifier: Modifier = Modifier,
    onBack:()->Unit={},
    toInvitedList:()->Unit={},
    toEarnDetail:()->Unit={},
    inviteInfo:InviteData?=null){
    // Logs the page-view event once per entry into composition; recompositions keep the effect
    // alive, so the event is not repeated while the page stays shown.
    LaunchedEffect(Unit) {
        AnalyticsManager.logEvent("进入邀请页面")
    }
    // Both strings are resolved here during composition because stringResource cannot be called
    // inside the non-composable click lambdas below, which capture these values when building the
    // copy and share text.
    val shareTip = stringResource(R.string.bl111)
    val invite = stringResource(R.string.bl227)
    // Captured for the copy and share click handlers, which run outside composition.
    val context=LocalContext.current
    // Remembered so the scroll position survives recomposition, such as when inviteData arrives
    // and the content is redrawn.
    val scroll= rememberScrollState()
    Box(modifier = modifier.fillMaxSize()) {
        // The gradient layer fills the whole Box, including the area under the system bars, while
        // the content Column above it is inset by safeDrawingPadding; the gradient runs from
        // color1A89FE at the top to white at the bottom.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(color1A89FE, Color.White)
                    )
                )
        )
        Column(
            modifier=Modifier.safeDrawingPadding()
        ) {
            // The title bar sits outside the scrolling Column, so it stays fixed while the content
            // below it scrolls.
            BiluWhiteTitleBar(onBack, "")
            // weight(1f) makes the scroll area take all the height left below the title bar;
            // content taller than that scrolls inside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(scroll)
            ) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.bl113),
                    style = MaterialTheme.typography.displaySmall.copy(fontWeight = FontWeight.Black,
                        fontFamily = SFProFont
                    ),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                )
                Spacer(Modifier.height(14.dp))
                InviteStep(modifier=Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp))
                Spacer(Modifier.height(22.dp))
                // Layered Box: children are drawn in declaration order, so the first background
                // image is at the back, the white stats panel over it, the link-and-share card
                // over that, and the two coin images on top. The Box's height is that of its
                // tallest child, not the sum of them.
                Box(
                    modifier = Modifier.fillMaxWidth()
                ){
                    // Starts 64dp below the top of the Box and is inset 27dp per side, so the
                    // white panel (inset 38dp and starting at 0) rises 64dp above the image and is
                    // 11dp narrower on each side.
                    Image(painter = painterResource(id = R.drawable.bg_invite_friends_card1),
                        contentScale = ContentScale.Crop,
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 64.dp)
                            .padding(horizontal = 27.dp)
                    )
                    // Padding comes before background, so the white rounded panel is drawn only
                    // inside the 38dp inset; swapping them would paint white into the margins.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 38.dp)
                            .background(Color.White, RoundedCornerShape(12.dp))
                    ) {
                        Spacer(Modifier.height(20.dp))
                        // Two tiles with equal weight split the row width left after the fixed
                        // 10dp gap, so both stay the same width whatever numbers they show.
                        Row (Modifier.padding(horizontal = 20.dp)){
                            // Background, border and clickable all cover the tile's full bounds,
                            // so a tap anywhere on this tile calls toInvitedList.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .background(colorFFE8AF, RoundedCornerShape(12.dp))
                                    .border(1.dp, colorFFDA7E, RoundedCornerShape(12.dp))
                                    .clickable { toInvitedList() }
                            ) {
                                // Decorative image pinned to the tile's bottom-right corner, drawn
                                // behind the text column declared after it.
                                Image(painter = painterResource(id = R.drawable.bg_invite_friends_card_design),
                                    contentDescription = "",
                                    modifier = Modifier.align(Alignment.BottomEnd)
                                )
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 20.dp, vertical = 12.dp)
                                ) {
                                    // Shows apprentice_num formatted by the points extension; when
                                    // inviteInfo or the field is null the tile shows "0". This
                                    // tile fixes the size at 20sp while the second tile keeps
                                    // headlineSmall's size, and both pass maxLines = 1 to
                                    // AutoSizeText.
                                    AutoSizeText(
                                        text = inviteInfo?.apprentice_num?.points ?: "0",
                                        color = color66121B,
                                        textAlign = TextAlign.Start,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.headlineSmall.copy(
                                            fontSize = 20.sp,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = gilroyFont,
                                            lineHeight = 24.sp
                                        )
                                    )
                                    Spacer(Modifier.height(2.dp))
                                    Text(
                                        text = stringResource(R.string.bl117),
                                        color = color66121B.copy(alpha = 0.6f),
                                        style = MaterialTheme.typography.bodySmall)
                                }
                            }
                            // Fixed gap between the two tiles; it is taken out before the weights
                            // share the remaining width.
                            Spacer(Modifier.width(10.dp))
                            // Same tile layout as the first one, but a tap calls toEarnDetail.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .background(colorFFE8AF, RoundedCornerShape(12.dp))
                                    .border(1.dp, colorFFDA7E, RoundedCornerShape(12.dp))
                                    .clickable { toEarnDetail() }
                            ) {
                                Image(painter = painterResource(id = R.drawable.bg_invite_friends_card_design),
                                    contentDescription = "",
                                    modifier = Modifier.align(Alignment.BottomEnd)
                                )
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 20.dp, vertical = 12.dp)
                                ) {
                                    // Shows total_points through the same points extension, with
                                    // "0" when inviteInfo or the field is null.
                                    AutoSizeText(
                                        text = inviteInfo?.total_points?.points ?: "0",
                                        color = color66121B,
                                        textAlign = TextAlign.Start,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.headlineSmall.copy(
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = gilroyFont,
                                            lineHeight = 24.sp
                                        )
                                    )
                                    Spacer(Modifier.height(2.dp))
                                    Text(
                                        text = stringResource(R.string.bl037),
                                        color = color66121B.copy(alpha = 0.6f),
                                        style = MaterialTheme.typography.bodySmall)
                                }
                            }
                        }
                        Spacer(Modifier.height(10.dp))
                        // Full-width banner whose row is fixed at 70dp; the decorative image is
                        // cropped into a 58 by 70dp area at the bottom-right so it matches that
                        // height.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .background(colorFFE8AF, RoundedCornerShape(12.dp))
                                .border(1.dp, colorFFDA7E, RoundedCornerShape(12.dp))
                        ) {
                            Image(painter = painterResource(id = R.drawable.bg_invite_friends_card_design),
                                contentScale = ContentScale.Crop,
                                contentDescription = "",
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .size(width = 58.dp, height = 70.dp)
                            )
                            // The fixed height gives the divider below a bounded height for
                            // fillMaxHeight; its 14dp vertical padding leaves 42dp of the 70dp row
                            // for the dotted line.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(70.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The label is fixed at 65dp wide, so longer text wraps inside
                                // that width instead of pushing the divider to the right.
                                Text(text = stringResource(R.string.bl261),
                                    modifier = Modifier
                                        .padding(start = 16.dp)
                                        .width(65.dp),
                                    color = color66121B,
                                    style = MaterialTheme.typography.bodySmall.copy(
                                        fontFamily = SFProFont,
                                        fontWeight = FontWeight.ExtraBold)
                                    )
                                Spacer(Modifier.width(12.dp))
                                VerticalDottedDivider(
                                    Modifier
                                        .fillMaxHeight()
                                        .padding(vertical = 14.dp),
                                    colorFFCD52,
                                    1.dp
                                )
                                Spacer(Modifier.width(12.dp))
                                // Amount and unit are joined with no space and each null becomes
                                // empty, so amount "500" and unit "coins" give "500coins" as the
                                // format argument of bl264, and with no data the argument is
                                // empty.
                                val maxEarn = stringResource(
                                    R.string.bl264,
                                    (inviteInfo?.max_earn_amount ?: "") + (inviteInfo?.max_earn_unit ?: "")
                                )
                                // The formatted maxEarn is passed together with a primary-colour,
                                // 14sp extra-bold SpanStyle, while the Text's own style and colour
                                // are given as 11sp with 18sp line height and color97202D.
                                Text(text = StyledTextWithMultiplePlaceholders(
                                    fullText = stringResource(R.string.bl262),
                                    arrayOf(Pair(maxEarn, SpanStyle(
                                        color = MaterialTheme.colorScheme.primary,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.ExtraBold,
                                        fontFamily = SFProFont
                                    ))),
                                ),
                                    modifier = Modifier.weight(1f),
                                    color = color97202D,
                                    style = MaterialTheme.typography.bodySmall.copy(
                                        fontSize = 11.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = SFProFont,
                                        lineHeight = 18.sp
                                    ))
                                // Fixed 13dp right margin; the weighted text takes whatever width
                                // remains between the divider and this gap.
                                Spacer(Modifier.width(13.dp))
                            }
                        }
                        Spacer(Modifier.height(10.dp))
                        // Same banner layout as the one above with its own label and text; the
                        // 70dp row height and the 58 by 70dp image are repeated here, so a change
                        // to one banner should be made in both to keep them alike.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .background(colorFFE8AF, RoundedCornerShape(12.dp))
                                .border(1.dp, colorFFDA7E, RoundedCornerShape(12.dp))
                        ) {
                            Image(painter = painterResource(id = R.drawable.bg_invite_friends_card_design),
                                contentScale = ContentScale.Crop,
                                contentDescription = "",
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .size(width = 58.dp, height = 70.dp)
                            )
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(70.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(text = stringResource(R.string.bl118),
                                    modifier = Modifier
                                        .padding(start = 16.dp)
                                        .width(65.dp),
                                    color = color66121B,
                                    style = MaterialTheme.typography.bodySmall.copy(
                                        fontFamily = SFProFont,
                                        fontWeight = FontWeight.ExtraBold)
                                    )
                                Spacer(Modifier.width(12.dp))
                                VerticalDottedDivider(
                                    Modifier
                                        .fillMaxHeight()
                                        .padding(vertical = 14.dp),
                                    colorFFCD52,
                                    1.dp
                                )
                                Spacer(Modifier.width(12.dp))
                                // When inviteInfo or friend_reward_percent is null, "100%" is
                                // passed as the format argument of bl154, so the banner shows a
                                // value before data loads.
                                val rewardPercent = stringResource(R.string.bl154,(inviteInfo?.friend_reward_percent?:"100%"))
                                // Unlike the earnings banner, this span style sets no colour, only
                                // 14sp extra-bold in SFProFont.
                                Text(text = StyledTextWithMultiplePlaceholders(
                                    fullText = stringResource(R.string.bl119),
                                    arrayOf(rewardPercent to SpanStyle(
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.ExtraBold,
                                        fontFamily = SFProFont
                                    ))
                                ),
                                    modifier = Modifier.weight(1f),
                                    color = color97202D,
                                    style = MaterialTheme.typography.bodySmall.copy(
                                        fontSize = 11.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = SFProFont,
                                        lineHeight = 18.sp
                                    ))
                                // 16dp here against 13dp in the banner above, so the two texts
                                // stop at different distances from the right edge.
                                Spacer(Modifier.width(16.dp))
                            }
                        }
                        // Extends the white panel downward; the card below is placed by a fixed
                        // 230dp top padding rather than after this Column, so this space is part
                        // of the area it overlaps.
                        Spacer(Modifier.height(48.dp))
                    }
                    // Positioned a fixed 230dp from the top of the layered Box instead of below
                    // the white panel, so if the panel's content grows taller, for example under a
                    // larger font scale, the overlap between the two changes.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 230.dp)
                            .padding(horizontal = 27.dp)
                            ){
                        // FillWidth scales the card artwork to the full width left inside the 27dp
                        // side padding.
                        Image(painter = painterResource(id = R.drawable.bg_invite_friends_card2),
                            contentScale = ContentScale.FillWidth,
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                        )
                        Column(modifier = Modifier.fillMaxWidth()) {
                            // Outer padding is applied before background, so the tinted pill is
                            // inset 25dp and starts 75dp down the card; the inner padding after
                            // background spaces the contents inside the pill.
                            Row(modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 25.dp)
                                .padding(top = 75.dp)
                                .background(colorC2302E.copy(alpha = 0.19f), RoundedCornerShape(12.dp))
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                                verticalAlignment = Alignment.CenterVertically)
                            {
                                // Unweighted children are measured before the weighted link text,
                                // so this label and the copy button keep their width and the link
                                // shrinks and ellipsizes to fit.
                                Text(
                                    text = stringResource(R.string.bl120),
                                    color = Color.White,
                                    style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Medium),
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                                Spacer(Modifier.width(8.dp))
                                Text(text = inviteInfo?.share_url?:"https://www.baidu.com",
                                    modifier = Modifier.weight(1f),
                                    color = colorFFE459,
                                    style = MaterialTheme.typography.bodySmall.copy(fontFamily = SFProFont),
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                                Spacer(Modifier.width(4.dp))
                                // Background comes before clickable and padding, so the red pill
                                // and the tap area both include the 13 by 4dp padding around the
                                // icon.
                                Image(
                                    painter = painterResource(id = R.drawable.icon_copy_white),
                                    contentDescription = "",
                                    colorFilter = ColorFilter.tint(Color.White),
                                    modifier = Modifier
                                        .background(colorC82C32, RoundedCornerShape(22.dp))
                                        .clickable {
                                            // The event is logged before the null check below, so
                                            // a tap with no share_url still counts even though
                                            // nothing is copied.
                                            AnalyticsManager.logEvent("邀请页面点击复制链接")
                                            // The copied text has the form "<tip> <share_url>
                                            // <invite label> <invite_code>", one space between each.
                                            val link = inviteInfo?.share_url ?: return@clickable
                                            // With invite_code null the text still ends in the
                                            // label followed by a space: tip T, link L and label C
                                            // give "T L C ".
                                            context.copy("${shareTip} ${link} $invite ${inviteInfo?.invite_code ?: ""}")
                                        }
                                        .padding(horizontal = 13.dp, vertical = 4.dp)
                                )
                            }
                            Spacer(Modifier.height(8.dp))
                            Row(modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 25.dp)
                                .background(colorC2302E.copy(alpha = 0.19f), RoundedCornerShape(12.dp))
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                                verticalAlignment = Alignment.CenterVertically)
                            {
                                // Same bl227 resource that the invite value holds, so this label
                                // and the one inside the copied link text stay identical.
                                Text(
                                    text = stringResource(R.string.bl227),
                                    color = Color.White,
                                    style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Medium),
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                    )
                                Spacer(Modifier.width(8.dp))
                                // Empty while data is missing; weight(1f) lets a long code
                                // ellipsize before it reaches the copy button.
                                Text(text = inviteInfo?.invite_code?:"",
                                    modifier = Modifier.weight(1f),
                                    color = colorFFE459,
                                    style = MaterialTheme.typography.bodyMedium.copy(
                                        fontFamily = SFProFont,
                                        fontWeight = FontWeight.ExtraBold
                                    ),
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                    )
                                Spacer(Modifier.width(4.dp))
                                Image(
                                    painter = painterResource(id = R.drawable.icon_copy_white),
                                    contentDescription = "",
                                    colorFilter = ColorFilter.tint(Color.White),
                                    modifier=Modifier
                                        .background(colorC82C32, RoundedCornerShape(22.dp))
                                        .clickable {
                                            // Logged on every tap, including taps made before any
                                            // code has loaded.
                                            AnalyticsManager.logEvent("邀请页面点击复制邀请码")
                                            // There is no early return here, unlike the link copy:
                                            // with no data, an empty string is passed to copy.
                                            context.copy(inviteInfo?.invite_code?:"")
                                        }
                                        .padding(horizontal = 13.dp, vertical = 4.dp)
                                )
                            }
                            Spacer(Modifier.height(18.dp))
                            // Padding comes before clickable, so the 40dp side margins are not
                            // tappable and only the button's own area starts sharing.
                            Box(modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 40.dp)
                                .clickable {
                                    // Logged before the share_url check, so a tap before data
                                    // arrives is recorded but shares nothing.
                                    AnalyticsManager.logEvent("邀请页面点击邀请按钮")
                                    val link = inviteInfo?.share_url ?: return@clickable
                                    // The shared text holds only the tip and the link, without the
                                    // invite code that the copied link text appends.
                                    context.shareUrl("${shareTip} ${link}")
                                }
                            ) {
                                Image(painter = painterResource(id = R.drawable.bg_invite_friends_btn),
                                    contentDescription = "",
                                    contentScale=ContentScale.FillWidth,
                                    modifier = Modifier.fillMaxWidth()
                                )
                                // Declared after the image, so the label is drawn centred on top
                                // of the button artwork.
                                Text(text = stringResource(R.string.bl112),
                                    color = colorEE3B5F,
                                    style = MaterialTheme.typography.headlineSmall.copy(fontFamily = SFProFont),
                                    modifier = Modifier.align(Alignment.Center)
                                    )

                            }
                        }
                    }
                    // With no alignment it sits at the Box's top-start corner, 230dp down, level
                    // with the top of the link card and drawn above it because it is declared
                    // later.
                    Image(painter = painterResource(id = R.drawable.icon_invite_friends_coin),
                        modifier = Modifier.padding(top = 230.dp),
                        contentDescription = ""
                    )
                    // offset moves the drawing 30dp down without changing the measured size, so
                    // the coin hangs below the layered Box and does not add to the scroll height.
                    Image(painter = painterResource(id = R.drawable.icon_invite_friends_coin2),
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .offset(y = 30.dp),
                        contentDescription = ""
                    )
                }
            }
        }
    }
}

/**
 * Draws the three-step strip: three equal-weight columns, each a 40dp icon over a centred caption,
 * separated by a 6dp white dot, a 6dp gap and a 4dp white50 dot. Each separator group is a fixed
 * 16dp, so each step gets (width − 32dp) / 3; a 320dp row gives 96dp per step.
 */
@Composable
fun InviteStep(modifier: Modifier=Modifier) {
    Row(
        modifier = modifier,
    ) {
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(R.drawable.icon_invite_friends_step1), contentDescription = "",
                modifier = Modifier.size(40.dp)
                )
            // The caption fills the column width and centres its text, so a caption that wraps
            // stays centred under its icon.
            Text(
                text = stringResource(R.string.bl114), color = Color.White,
                style = MaterialTheme.typography.labelSmall.copy(fontFamily = SFProFont),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }
        // Top padding of 17dp puts this 6dp dot's centre at 20dp, and the 4dp dot after it uses
        // 18dp for the same 20dp centre; both line up with the middle of the 40dp icons, so
        // changing the icon size means recomputing these paddings.
        Spacer(
            modifier = Modifier
                .padding(top = 17.dp)
                .size(6.dp)
                .background(Color.White, CircleShape)
        )
        Spacer(Modifier.width(6.dp))
        Spacer(
            modifier = Modifier
                .padding(top = 18.dp)
                .size(4.dp)
                .background(white50, CircleShape)
        )
        // Second step, laid out the same as the first with its own icon and caption.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(R.drawable.icon_invite_friends_step2), contentDescription = "",
                modifier = Modifier.size(40.dp)
                )
            Text(
                text = stringResource(R.string.bl115), color = Color.White,
                style = MaterialTheme.typography.labelSmall.copy(fontFamily = SFProFont),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }
        // Same dot pair as between the first and second steps, with the same 20dp centre line.
        Spacer(
            modifier = Modifier
                .padding(top = 17.dp)
                .size(6.dp)
                .background(Color.White, CircleShape)
        )
        Spacer(Modifier.width(6.dp))
        Spacer(
            modifier = Modifier
                .padding(top = 18.dp)
                .size(4.dp)
                .background(white50, CircleShape)
        )
        // Third step, again with the same layout; together with the other two it receives an equal
        // share of the width left after the dots.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(R.drawable.icon_invite_friends_step3), contentDescription = "",
                modifier = Modifier.size(40.dp)
                )
            Text(
                text = stringResource(R.string.bl116), color = Color.White,
                style = MaterialTheme.typography.labelSmall.copy(fontFamily = SFProFont),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
@Preview
fun PreviewInviteScreen(){
    BiluTheme {

    }
}
