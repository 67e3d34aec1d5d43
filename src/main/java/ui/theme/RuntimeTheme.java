/*
 * Loads a chat theme at runtime from a JSON file in the app assets or on the file system. It reads
 * a "colors" object, a "fonts" object and an optional "dimens" object into the inherited theme
 * groups. The constructor requires the SDK's application context, then loads and parses the file,
 * then applies colors, fonts and dimens. Each apply step catches its own exceptions and only
 * prints them. A missing or unreadable section therefore leaves its values as the superclass set
 * them and does not stop the other sections.
 */
package ui.theme;

import android.content.Context;
import android.content.res.AssetManager;

import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate;

import conversation.LogMessageBuilder;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import app.text.ChatTheme;
import app.text.FontStyle;

/***
 * Run time to load theme.<br/>
 *
 * The theme is read from a JSON file in the assets or on the file system.
 */
public class RuntimeTheme extends ChatTheme {
	@Override
	public String getLogTag() {
		return "ConversationRuntimeTheme";
	}

	/**
	 * themeAssetsFontPath is the folder prefix for the font files that createFontSpec names.
	 */
	public RuntimeTheme(String themeJsonPath, String themeAssetsFontPath) {
		super();

		if(ConversationSDKProviderDelegate.getAppContext() == null) {
			throw new NullPointerException(
					LogMessageBuilder
							.start("'Pamameter of 'application' cannot be null,please set context of application by call ChatSDKProviderDelegate.setTopFragmentActivity(...) first before create this one[")
							.append(getLogTag()).append("]")
							.toString());
		}


		// If loadThemeJson returns null, each apply call below throws on the null object inside
		// its own try block, and the error is printed rather than raised.
		Context context = ConversationSDKProviderDelegate.getAppContext();
		JSONObject themeJson = loadThemeJson(context, themeJsonPath);
		applyColors(themeJson);
		applyFonts(themeJson, themeAssetsFontPath);
		applyDimens(themeJson);

	}
	// A value without '#' is treated as the name of another key holding the color.
	public final String resolveValue(JSONObject json, String key) {
		String value = json.optString(key);
		if (value.contains("#")) {
			return value;
		}
		return json.optString(value);
	}
	public final JSONObject loadThemeJson(Context context, String themeJsonPath) {
		// A null path, an empty path or the literal text "null" in any letter case is rejected
		// with a NullPointerException that shows an example setting.
		if (themeJsonPath == null || "".equals(themeJsonPath) || "null".equalsIgnoreCase(themeJsonPath)) {

			throw new NullPointerException(" Parameter 'themeJsonPath' can not be null or empty.example:\n\n chatSDK.chatThemeAssetsPath=/assets/chat_theme/conversationTheme.json\n");

		}
		AssetManager manager = context.getResources().getAssets();
		InputStream inputStream = null;
		try {

			// A path starting with "/assets/" or "assets/" is opened from the app assets with that
			// prefix removed. For example, "/assets/chat_theme/conversationTheme.json" opens
			// "chat_theme/conversationTheme.json". Any other path is read as a file.
			if (themeJsonPath.startsWith("/assets/")) {
				inputStream = manager.open(themeJsonPath.replace("/assets/", ""));
			} else if (themeJsonPath.startsWith("assets/")) {
				inputStream = manager.open(themeJsonPath.replace("assets/", ""));
			} else {
				inputStream = new FileInputStream(themeJsonPath);
			}
			if (inputStream == null) {
				return new JSONObject("{}");
			}
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			byte[] tmp = new byte[1024];
			int len;
			// Copies the stream in 1 KB chunks until read returns -1, then decodes the bytes with
			// the platform default charset.
			while ((len = inputStream.read(tmp)) != -1) {
				outputStream.write(tmp, 0, len);
			}
			String jsonContent = outputStream.toString();
			// Removes every "//" sequence up to the end of its line, so the theme file can carry
			// line comments that JSONObject would otherwise reject.
			String clearRemarkContent = Pattern.compile("//.*")
					.matcher(jsonContent)
					.replaceAll("");
			return new JSONObject(clearRemarkContent);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	public final void applyColors(JSONObject themeJson) {
		try {
			// A missing "colors" object throws here and is caught, so no color is set. Some JSON
			// keys differ from the setter names, such as "cursor", "textColorEnable" and
			// "inputFieldBackground", and these key strings define the file format.
			JSONObject colorsJson = themeJson.getJSONObject("colors");
			this.colors.setPrimary(resolveValue(colorsJson,"primary"));
			this.colors.setError(resolveValue(colorsJson,"error"));
			this.colors.setFloatingShadow(resolveValue(colorsJson,"floatingShadow"));
			this.colors.setWindowShadow(resolveValue(colorsJson,"windowShadow"));
			this.colors.setIncomingMessageBg(resolveValue(colorsJson,"incomingMessageBg"));
			this.colors.setBorder(resolveValue(colorsJson,"border"));
			this.colors.setPickImagePopBg(resolveValue(colorsJson,"pickImagePopBg"));
			this.colors.setDivider(resolveValue(colorsJson,"divider"));
			this.colors.setHoOpPageDescriptionText(resolveValue(colorsJson,"hoOpPageDescriptionText"));
			this.colors.setImageLoadingText(resolveValue(colorsJson,"imageLoadingText"));
			this.colors.setInputFieldHint(resolveValue(colorsJson,"inputFieldHint"));
			this.colors.setCounterText(resolveValue(colorsJson,"counterText"));
			this.colors.setInputFieldText(resolveValue(colorsJson,"inputFieldText"));
			this.colors.setDescriptionText(resolveValue(colorsJson,"descriptionText"));
			this.colors.setWhite(resolveValue(colorsJson,"white"));
			this.colors.setBlack(resolveValue(colorsJson,"black"));
			this.colors.setSecondary(resolveValue(colorsJson,"secondary"));
			this.colors.setFocusRing(resolveValue(colorsJson,"focusRing"));
			this.colors.setIconBackgroundAccent(resolveValue(colorsJson,"iconBackgroundAccent"));
			this.colors.setCursorColor(resolveValue(colorsJson,"cursor"));
			this.colors.setOutlineButtonTitle(resolveValue(colorsJson,"outlineButtonTitle"));
			this.colors.setSolidButtonTitle(resolveValue(colorsJson,"solidButtonTitle"));
			this.colors.setBubbleText(resolveValue(colorsJson,"bubbleText"));
			this.colors.setMsgFailedOperationText(resolveValue(colorsJson,"msgFailedOperationText"));
			this.colors.setHeadingLabelText(resolveValue(colorsJson,"headingLabelText"));
			this.colors.setTitleLabelText(resolveValue(colorsJson,"titleLabelText"));
			this.colors.setArrowIcon(resolveValue(colorsJson,"arrowIcon"));
			this.colors.setSolidButtonBackground(resolveValue(colorsJson,"solidButtonBackground"));
			this.colors.setButtonTextColorEnable(resolveValue(colorsJson,"textColorEnable"));
			this.colors.setButtonTextColorDisable(resolveValue(colorsJson,"textColorDisable"));
			this.colors.setButtonBackgroundColorEnable(resolveValue(colorsJson,"backgroundColorEnable"));
			this.colors.setButtonBackgroundColorDisable(resolveValue(colorsJson,"backgroundColorDisable"));
			this.colors.setInputFieldNormalBorder(resolveValue(colorsJson,"inputFieldBackground"));
			this.colors.setWindowBackground(resolveValue(colorsJson,"windowBackground"));
			this.colors.setIconBackground(resolveValue(colorsJson,"iconBackground"));
			this.colors.setIconButtonBackground(resolveValue(colorsJson,"iconButtonBackground"));
			this.colors.setFloatingIcon(resolveValue(colorsJson,"floatingIcon"));
			this.colors.setOutcomingMessageBg(resolveValue(colorsJson,"outcomingMessageBg"));
			this.colors.setLoadingColor(resolveValue(colorsJson,"loadingColor"));
			this.colors.setUploadingColor(resolveValue(colorsJson,"uploadingColor"));
			this.colors.setDialogBackground(resolveValue(colorsJson,"dialogBackground"));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void applyDimens(JSONObject themeJson) {
		try {
			// Without a "dimens" object no dimension is touched. With one, a missing key yields
			// NaN from optDouble, and that NaN is stored.
			if (themeJson.has("dimens")) {
				JSONObject dimensJson = themeJson.getJSONObject("dimens");
				this.dimens.setInputBoxOuterRadius(dimensJson.optDouble("inputBoxOuterRadius"));
				// Falls back to inputFieldInnerRadius, so {"inputFieldInnerRadius": 8} with no
				// inputBoxInnerRadius sets both radii to 8.
				this.dimens.setInputBoxInnerRadius(dimensJson.optDouble("inputBoxInnerRadius", dimensJson.optDouble("inputFieldInnerRadius")));
				this.dimens.setInputFieldInnerRadius(dimensJson.optDouble("inputFieldInnerRadius"));
				this.dimens.setInputFieldOuterRadius(dimensJson.optDouble("inputFieldOuterRadius"));

				this.dimens.setButtonRadius(dimensJson.optDouble("buttonRadius"));
				this.dimens.setButtonHeight(dimensJson.optDouble("buttonHeight"));
				this.dimens.setDisableOpacity(dimensJson.optDouble("disableOpacity"));
				this.dimens.setWindowCornersRadius(dimensJson.optDouble("windowCornersRadius"));
				this.dimens.setBubbleCornerRadius(dimensJson.optDouble("bubbleCornerRadius"));
				this.dimens.setLineHeight(dimensJson.optDouble("lineHeight"));
				this.dimens.setHeadingLineHeight(dimensJson.optDouble("headingLineHeight"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void applyFonts(JSONObject themeJson, String fontsPath) {
		try {
			// The eight base styles are required. The first missing one throws, and the styles set
			// before it are kept while the rest are skipped.
			JSONObject fontsJson = themeJson.getJSONObject("fonts");

			JSONObject subTitleFontJson = fontsJson.getJSONObject("subTitle");
			this.fonts.setSubTitle(createFontSpec(subTitleFontJson, fontsPath));

			JSONObject subTitleEmphasisFontJson = fontsJson.getJSONObject("subTitleEmphasis");
			this.fonts.setSubTitleEmphasis(createFontSpec(subTitleEmphasisFontJson, fontsPath));

			JSONObject mediumTitleEmphasisFontJson = fontsJson.getJSONObject("mediumTitleEmphasis");
			this.fonts.setMediumTitleEmphasis(createFontSpec(mediumTitleEmphasisFontJson, fontsPath));

			JSONObject regularTextFontJson = fontsJson.getJSONObject("regularText");
			this.fonts.setRegularText(createFontSpec(regularTextFontJson, fontsPath));

			JSONObject regularTextEmphasisFontJson = fontsJson.getJSONObject("regularTextEmphasis");
			this.fonts.setRegularTextEmphasis(createFontSpec(regularTextEmphasisFontJson, fontsPath));

			JSONObject mediumTextFontJson = fontsJson.getJSONObject("mediumText");
			this.fonts.setMediumText(createFontSpec(mediumTextFontJson, fontsPath));

			JSONObject mediumTextEmphasisFontJson = fontsJson.getJSONObject("mediumTextEmphasis");
			this.fonts.setMediumTextEmphasis(createFontSpec(mediumTextEmphasisFontJson, fontsPath));

			JSONObject xSmallTextFontJson = fontsJson.getJSONObject("xSmallText");
			this.fonts.setXSmallText(createFontSpec(xSmallTextFontJson, fontsPath));

			// The four optional styles reuse a base style when absent: buttonText falls back to
			// subTitle, operationText to xSmallText, floatingText to mediumTextEmphasis and
			// alertButtonText to regularText.
			if (fontsJson.has("buttonText")) {
				JSONObject buttonTextFontJson = fontsJson.getJSONObject("buttonText");
				this.fonts.setButtonText(createFontSpec(buttonTextFontJson, fontsPath));
			} else {
				this.fonts.setButtonText(createFontSpec(subTitleFontJson, fontsPath));
			}
			if (fontsJson.has("operationText")) {
				JSONObject operationTextFontJson = fontsJson.getJSONObject("operationText");
				this.fonts.setOperationText(createFontSpec(operationTextFontJson, fontsPath));
			} else {
				this.fonts.setOperationText(createFontSpec(xSmallTextFontJson, fontsPath));
			}

			if (fontsJson.has("floatingText")) {
				JSONObject floatingTextFontJson = fontsJson.getJSONObject("floatingText");
				this.fonts.setFloatingText(createFontSpec(floatingTextFontJson, fontsPath));
			} else {
				this.fonts.setFloatingText(createFontSpec(mediumTextEmphasisFontJson, fontsPath));
			}
			if (fontsJson.has("alertButtonText")) {
				JSONObject alertButtonTextFontJson = fontsJson.getJSONObject("alertButtonText");
				this.fonts.setAlertButtonText(createFontSpec(alertButtonTextFontJson, fontsPath));
			} else {
				this.fonts.setAlertButtonText(createFontSpec(regularTextFontJson, fontsPath));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the font file path as folder, family and weight. A fontsPath of "fonts" with family
	 * "Roboto", weight "Medium" and size 17 gives "fonts/Roboto_Medium.ttf" at 17f. A non-numeric
	 * size throws NumberFormatException, which applyFonts catches.
	 */
	public final FontStyle createFontSpec(@NotNull JSONObject fontJson, String fontsPath) {
		return new FontStyle(fontsPath + "/" + fontJson.optString("family") + "_" + fontJson.optString("weight") + ".ttf", Float.valueOf(fontJson.optString("size")));
	}


}
