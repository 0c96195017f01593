/*
 * Defines the app's shared palette as top-level Compose Color constants. Each one is built from a
 * hex literal read as 0xAARRGGBB, so the first byte after 0x is alpha and the next three are red,
 * green and blue. In the tonal groups Purple, Red, Green, Blue and Teal, the number after the hue
 * rises as the color gets lighter. The black and white entries keep the hue fixed and vary only
 * alpha. The hex-named entries carry their own RGB in the name, and a few RGB values sit under two
 * names, so changing a shade means finding every name that holds it.
 */
package com.ixlefen.bilu.composeui.theme

import androidx.compose.ui.graphics.Color

/**
 * The 80 and 90 tones are the light end of each hue and the 10 to 40 tones the dark end, for
 * example Purple80 at FFA9FE against Purple10 at 36003C.
 */
val Purple80 = Color(0xFFFFA9FE)
val PurpleGray80 = Color(0xFFD0C3CC)
val Orange80 = Color(0xFFFFB59B)
val Red80 = Color(0xFFFFB4AB)

val Purple40 = Color(0xFF8B418F)
val Orange40 = Color(0xFFA23F16)
val Red40 = Color(0xFFBA1A1A)

val Purple30 = Color(0xFF702776)
val PurpleGray30 = Color(0xFF4D444C)
val Orange30 = Color(0xFF812800)
val Red30 = Color(0xFF93000A)

val Purple20 = Color(0xFF560A5D)
val Orange20 = Color(0xFF5B1A00)
val Red20 = Color(0xFF690005)

val Purple10 = Color(0xFF36003C)
val Orange10 = Color(0xFF380D00)
val Red10 = Color(0xFF410002)

val PurpleGray90 = Color(0xFFEDDEE8)
val Purple90 = Color(0xFFFFD6FA)
val Red90 = Color(0xFFFFDAD6)
/**
 * Holds the same value as colorEF3837, but the two are separate constants. Editing one leaves the
 * other unchanged.
 */
val RedEF3837 = Color(0xFFEF3837)
/**
 * Holds the same ARGB value as ColorFF4249 further down. The two are independent constants, so
 * editing one leaves the other unchanged.
 */
val RedFF4249 = Color(0xFFFF4249)

val DarkPurpleGray10 = Color(0xFFE6E0E9)
val DarkPurpleGray20 = Color(0xFF362F30)
val DarkPurpleGray90 = Color(0xFFECDFE0)
val DarkPurpleGray95 = Color(0xFFFAEEEF)
val DarkPurpleGray99 = Color(0xFFFCFCFC)

val DarkGreen10 = Color(0xFF0D1F12)
val DarkGreen20 = Color(0xFF223526)
val DarkGreen90 = Color(0xFFD3E8D3)
val DarkGreen80 = Color(0xFFB7CCB8)
val DarkGreen30 = Color(0xFF394B3C)
val DarkGreen40 = Color(0xFFE6E0E9)

val DarkGreenGray10 = Color(0xFF1A1C1A)
val DarkGreenGray20 = Color(0xFF2F312E)
val DarkGreenGray90 = Color(0xFFE2E3DE)
val DarkGreenGray95 = Color(0xFFF0F1EC)
val DarkGreenGray99 = Color(0xFFFBFDF7)

val PurpleGray50 = Color(0xFF7F747C)
val PurpleGray60 = Color(0xFF998D96)

val GreenGray30 = Color(0xFF414941)
val GreenGray90 = Color(0xFFDDE5DB)
val GreenGray50 = Color(0xFF727971)
val GreenGray60 = Color(0xFF8B938A)
val GreenGray80 = Color(0xFFC1C9BF)


/**
 * Each black entry is pure black with its first byte as alpha, and the name gives the rough
 * opacity percent. Here 0x05 is 5/255, about 2 percent. These literals fit in Int, so the
 * Color(Int) overload is chosen, and it reads the same ARGB layout.
 */
val black2 = Color(0x05000000)
val Black5 = Color(0x0D000000)
/**
 * Alpha 0x0F is 15/255, about 5.9 percent, shown as 6 in the name. black8 uses 0x14, which is
 * 20/255, about 7.8 percent.
 */
val black6: Color = Color(0x0F000000)
val black8: Color = Color(0x14000000)
val Black10 = Color(0x1A000000)


/**
 * Alpha 0x33 is 51/255, exactly 20 percent, and 0x66 in black40 is 102/255, exactly 40 percent.
 */
val black20 = Color(0x33000000)
val Black30 = Color(0x4D000000)
val black40 = Color(0x66000000)
/**
 * Alpha 0x80 is 128/255, about 50.2 percent. From this value upward the literal is past Int range,
 * so Kotlin types it as Long and the Color(Long) overload is used, still read as 0xAARRGGBB.
 */
val black50 = Color(0x80000000)
val black60 = Color(0x99000000)

val black80 = Color(0xCC000000)
/**
 * The white entries mirror the black ones over pure white, so they lighten whatever lies beneath
 * instead of darkening it.
 */
val white80 = Color(0xCCFFFFFF)
val white50 = Color(0x80FFFFFF)
val White60 = Color(0x99FFFFFF)
val White70 = Color(0xB3FFFFFF)
val White30 = Color(0x4DFFFFFF)
/**
 * Alpha 0x57 is 87/255, about 34.1 percent, which gives the 34 in the name.
 */
val White34 = Color(0x57FFFFFF)
val white90 = Color(0xE6FFFFFF)

val Green10 = Color(0xFF00210B)
val Green20 = Color(0xFF003919)
val Green30 = Color(0xFF005227)
val Green40 = Color(0xFF006D36)
val Green80 = Color(0xFF0EE37C)
val Green90 = Color(0xFF5AFF9D)

val Blue10 = Color(0xFF001F28)
val Blue20 = Color(0xFF003544)
val Blue30 = Color(0xFF004D61)
val Blue40 = Color(0xFF006780)
val Blue80 = Color(0xFF5DD5FC)
val Blue90 = Color(0xFFB8EAFF)

val Teal10 = Color(0xFF001F26)
val Teal20 = Color(0xFF02363F)
val Teal30 = Color(0xFF214D56)
val Teal40 = Color(0xFF3A656F)
val Teal80 = Color(0xFFA2CED9)
val Teal90 = Color(0xFFBEEAF6)

val ColorFF5331 = Color(0xFFFF5331)
val ColorFFA56F = Color(0xFFFFA56F)

val colorBE5050 = Color(0xFFBE5050)

val Color4277FF = Color(0xFF4277FF)
val Color7A63FF = Color(0xFF7A63FF)

val Color1C1C1C = Color(0xFF1C1C1C)

val ColorAAAAAA = Color(0xFFAAAAAA)

val colorDDDDDD = Color(0xFFDDDDDD)

val ColorEDEDED = Color(0xFFEDEDED)

val colorF2F2F2 = Color(0xFFF2F2F2)

val colorFF3E50 = Color(0xFFFF3E50)

/**
 * Differs from colorFF3E50 only by one step in the green channel (0x3D vs 0x3E).
 */
val colorFF3D50 = Color(0xFFFF3D50)

/** Grey 999999 text, as FollowScreen styles it. */
val colorStyle999999 = Color(0xFF999999)

val color6FA5FF = Color(0xFF6FA5FF)

val ColorB51458 = Color(0xFFB51458)

val ColorFE6D6D = Color(0xFFFE6D6D)

val ColorAB3E0F = Color(0xFFAB3E0F)

val ColorFFF3D6 = Color(0xFFFFF3D6)

val colorF95971 = Color(0xFFF95971)

val ColorF4F6FA = Color(0xFFF4F6FA)

val Color39A4B3 = Color(0xFF39A4B3)

val ColorFF577D = Color(0xFFFF577D)

val ColorFFDF61 = Color(0xFFFFDF61)

val colorFFF6F1 = Color(0xFFFFF6F1)

val Color8052FF = Color(0xFF8052FF)

val FAFAFA= Color(0xFFFAFAFA)

val ColorEE8F91 = Color(0xFFEE8F91)

val colorF1F4FF = Color(0xFFF1F4FF)

val Color8470FF = Color(0xFF8470FF)

val ColorE5E5E5 = Color(0xFFE5E5E5)

val ColorEBE8FF = Color(0xFFEBE8FF)

val colorFFCD17 = Color(0xFFFFCD17)

val ColorB1B9FF = Color(0xFFB1B9FF)

val ColorC7731D = Color(0xFFC7731D)

/**
 * Unlike the other hex-named entries, this one is not opaque. Its alpha 0x99 is 153/255, exactly
 * 60 percent, which matches the 60 suffix, over RGB 2679C9.
 */
val Color2679C960= Color(0x992679C9)

val Color66627E= Color(0xFF66627E)

val color5579C4 = Color(0xFF5579C4)

val colorFFCD52 = Color(0xFFFFCD52)

val colorFFE7E9 = Color(0xFFFFE7E9)

val ColorEE3841 = Color(0xFFEE3841)

val color0D252E = Color(0xFF0D252E)

val colorFFE459 = Color(0xFFFFE459)

/**
 * Differs from ColorF9F8FF only by one step in red, 0xFA against 0xF9.
 */
val ColorFAF8FF = Color(0xFFFAF8FF)

val colorEE3B5F = Color(0xFFEE3B5F)

val colorF5F5F5= Color(0xFFF5F5F5)

val Color32C6FA= Color(0xFF32C6FA)

val colorF7F7FD = Color(0xFFF7F7FD)

/**
 * Same ARGB value as RedFF4249. Search for both names when changing this shade.
 */
val ColorFF4249 = Color(0xFFFF4249)

val colorFFB038 = Color(0xFFFFB038)

val colorF03F4A = Color(0xFFF03F4A)

val ColorFDCDC8 = Color(0xFFFDCDC8)

val Color0D5AA5 = Color(0xFF0D5AA5)

val Color709CFF = Color(0xFF709CFF)

val ColorD24635 = Color(0xFFD24635)

val ColorF75946 = Color(0xFFF75946)

val colorFFE8AF = Color(0xFFFFE8AF)

val color97202D = Color(0xFF97202D)

val ColorB5063A = Color(0xFFB5063A)

val ColorC9191D = Color(0xFFC9191D)

val color66121B = Color(0xFF66121B)

val ColorFFEEEF = Color(0xFFFFEEEF)

val colorFEEFEF = Color(0xFFFEEFEF)

val ColorD89A5F = Color(0xFFD89A5F)

val colorDA561C = Color(0xFFDA561C)

val colorEA2D30 = Color(0xFFEA2D30)

val colorF03750 = Color(0xFFF03750)

val colorFAC3C3 = Color(0xFFFAC3C3)

val ColorF6F5FF = Color(0xFFF6F5FF)

val ColorFFCE21 = Color(0xFFFFCE21)

val color6C88D0 = Color(0xFF6C88D0)

val color1A89FE = Color(0xFF1A89FE)

val colorFFECEC = Color(0xFFFFECEC)

val colorFFE03B = Color(0xFFFFE03B)

val ColorFB5F7A = Color(0xFFFB5F7A)

val colorEF3837 = Color(0xFFEF3837)

val Color02AC27 = Color(0xFF02AC27)

val Color1A284F = Color(0xFF1A284F)

val Color30CDFE = Color(0xFF30CDFE)

val colorC2302E = Color(0xFFC2302E)

val Color35A7E6 = Color(0xFF35A7E6)

val Color302F2F = Color(0xFF302F2F)

val Color442FC5 = Color(0xFF442FC5)

val ColorF64E61 = Color(0xFFF64E61)

val ColorC359FF = Color(0xFFC359FF)

val colorFFB36C = Color(0xFFFFB36C)

val colorF0F0FC = Color(0xFFF0F0FC)

val Color303030 = Color(0xFF303030)

val colorC82C32 = Color(0xFFC82C32)

val color1C212D = Color(0xFF1C212D)

val colorFF4481 = Color(0xFFFF4481)

val Color2C2C2C = Color(0xFF2C2C2C)

val ColorFF5555 = Color(0xFFFF5555)

val color3A3A3A = Color(0xFF3A3A3A)

val Color6168F6 = Color(0xFF6168F6)

val Color5E5B72 = Color(0xFF5E5B72)

val Color4E4C5B = Color(0xFF4E4C5B)

val ColorFF3762 = Color(0xFFFF3762)

val Color4EC6D7 = Color(0xFF4EC6D7)

val Color4C6FC8 = Color(0xFF4C6FC8)

val Color30AF99 = Color(0xFF30AF99)

val colorFFA470 = Color(0xFFFFA470)

val colorFFDA7E = Color(0xFFFFDA7E)

val colorF8F1FF = Color(0xFFF8F1FF)

val colorF7F7F7 = Color(0xFFF7F7F7)

val ColorDCEBF9 = Color(0xFFDCEBF9)

val ColorE4EBF2 = Color(0xFFE4EBF2)

val ColorFBFBFB = Color(0xFFFBFBFB)

val colorE72423= Color(0xFFE72423)

val colorF8F8F8 = Color(0xFFF8F8F8)

val color845FFD = Color(0xFF845FFD)

val colorEA2C2F= Color(0xFFEA2C2F)

val ColorFD5939 = Color(0xFFFD5939)

val blue7159FF = Color(0xFF7159FF)

/**
 * colorF5F5F5 through colorF8F8F8 form a run of near-white greys one step apart, next to FAFAFA
 * and ColorFBFBFB. Since the names differ only by a digit, choose by exact hex.
 */
val colorF6F6F6 = Color(0xFFF6F6F6)

val ColorFFE8D7 = Color(0xFFFFE8D7)

val ColorDD6BFF = Color(0xFFDD6BFF)

val ColorF9F8FF = Color(0xFFF9F8FF)

/**
 * Differs from Color7A63FF only by one step in red, 0x79 against 0x7A.
 */
val Color7963FF = Color(0xFF7963FF)

val colorFF3C82 = Color(0xFFFF3C82)

val colorF54D5F = Color(0xFFF54D5F)

/**
 * Differs from colorEA2D30 only in the blue byte (0x2F vs 0x30) and from colorEA2C2F only in
 * green.
 */
val colorEA2D2F = Color(0xFFEA2D2F)
