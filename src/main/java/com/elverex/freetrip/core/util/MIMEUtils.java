/*
 * Maps a file name or a bare extension to a MIME type string. Each extension is stored as the int
 * that String.hashCode gives for its lowercase spelling, and each is paired with a type string.
 * getMIMEByExtension first reduces dotted input to its extension through FileUtils.getExtention.
 * It then hashes that key with getCode and switches on the hash to pick the paired string. Null,
 * empty or unmatched input yields "application/octet-stream", and only the unmatched case is also
 * printed to standard output. A second block of constants names each distinct type string once,
 * grouped by top-level media type; the class keeps no state between calls.
 */
package com.elverex.freetrip.core.util;

/**
 * Static-only holder in which each EXT_x code and MIME_x string pair up by their shared suffix and
 * a case line in getMIMEByExtension. Adding an extension takes three edits: an EXT_ constant equal
 * to the hashCode of the lowercase spelling, a MIME_ constant, and a matching case line. Two EXT_
 * constants with the same value cannot both be case labels, because Java rejects duplicate case
 * labels at compile time.
 */
public class MIMEUtils {
	/**
	 * getCode returns 0 for null or empty keys, so such input lands on this code. A non-empty key
	 * whose hash happens to be 0 also lands here.
	 */
	public final static int EXT_NULL           =0;
	/**
	 * Fallback type, returned both for the EXT_NULL case and from the default branch for any hash
	 * that no case lists.
	 */
	public final static String MIME_NULL =   "application/octet-stream"; 

	/**
	 * Digits are hashed as characters like letters: '3' is 51 and '2' is 50, so (51*31 + 50)*31 +
	 * 51 = 50612.
	 */
	public final static int EXT_323            =50612;
	public final static String MIME_323 =   "text/h323"; 

	public final static int EXT_ACX            =96406;
	public final static String MIME_ACX =   "application/internet-property-stream"; 

	/**
	 * Worked hash for "ai": 'a' is 97 and 'i' is 105, so 97*31 + 105 = 3112. Two-letter codes
	 * therefore sit in the low thousands, three-letter codes near a hundred thousand, and
	 * four-letter codes in the millions.
	 */
	public final static int EXT_AI             =3112;
	public final static String MIME_AI =    "application/postscript"; 

	public final static int EXT_AIF            =96574;
	public final static String MIME_AIF =   "audio/x-aiff"; 

	/**
	 * "aifc" and "aiff" differ only in the last character ('c' is 99, 'f' is 102), so their codes
	 * differ by exactly 3: 2993893 and 2993896.
	 */
	public final static int EXT_AIFC           =2993893;
	public final static String MIME_AIFC =  "audio/x-aiff"; 

	public final static int EXT_AIFF           =2993896;
	public final static String MIME_AIFF =  "audio/x-aiff"; 

	/**
	 * ASF, ASR and ASX all return the same type string, but each spelling has its own hash, so
	 * each still needs its own case line.
	 */
	public final static int EXT_ASF            =96884;
	public final static String MIME_ASF =   "video/x-ms-asf"; 

	public final static int EXT_ASR            =96896;
	public final static String MIME_ASR =   "video/x-ms-asf"; 

	public final static int EXT_ASX            =96902;
	public final static String MIME_ASX =   "video/x-ms-asf"; 

	public final static int EXT_AU             =3124;
	public final static String MIME_AU =    "audio/basic"; 

	/**
	 * Worked hash for "avi": 97*961 + 118*31 + 105 = 93217 + 3658 + 105 = 96980, the value stored
	 * here.
	 */
	public final static int EXT_AVI            =96980;
	public final static String MIME_AVI =   "video/x-msvideo"; 

	public final static int EXT_AXS            =97052;
	public final static String MIME_AXS =   "application/olescript"; 

	public final static int EXT_BAS            =97300;
	public final static String MIME_BAS =   "text/plain"; 

	public final static int EXT_BCPIO          =93565365;
	public final static String MIME_BCPIO =  "application/x-bcpio"; 

	public final static int EXT_BIN            =97543;
	/**
	 * Same text as MIME_NULL, so a caller cannot tell a ".bin" name from an unknown extension by
	 * the returned string alone.
	 */
	public final static String MIME_BIN =   "application/octet-stream"; 

	public final static int EXT_BMP            =97669;
	public final static String MIME_BMP =   "image/bmp"; 

	/**
	 * A one-character string hashes to its character code, so "c" gives 99. EXT_H (104), EXT_T
	 * (116) and EXT_Z (122) follow the same rule.
	 */
	public final static int EXT_C              =99;
	public final static String MIME_C =     "text/plain"; 

	public final static int EXT_CAT            =98262;
	public final static String MIME_CAT =   "application/vnd.ms-pkiseccat"; 

	public final static int EXT_CDF            =98341;
	public final static String MIME_CDF =   "application/x-cdf"; 

	public final static int EXT_CER            =98384;
	public final static String MIME_CER =   "application/x-x509-ca-cert"; 

	/**
	 * Five letters still stay well below Integer.MAX_VALUE when hashed, so this code is positive.
	 */
	public final static int EXT_CLASS          =94742904;
	public final static String MIME_CLASS =  "application/octet-stream"; 

	public final static int EXT_CLP            =98599;
	public final static String MIME_CLP =   "application/x-msclip"; 

	public final static int EXT_CMX            =98638;
	public final static String MIME_CMX =   "image/x-cmx"; 

	public final static int EXT_COD            =98680;
	public final static String MIME_COD =   "image/cis-cod"; 

	public final static int EXT_CPIO           =3060307;
	public final static String MIME_CPIO =  "application/x-cpio"; 

	public final static int EXT_CPP            =98723;
	public final static String MIME_CPP =   "text/plain"; 

	public final static int EXT_CRD            =98773;
	public final static String MIME_CRD =   "application/x-mscardfile"; 

	public final static int EXT_CRL            =98781;
	public final static String MIME_CRL =   "application/pkix-crl"; 

	public final static int EXT_CRT            =98789;
	public final static String MIME_CRT =   "application/x-x509-ca-cert"; 

	public final static int EXT_CSH            =98808;
	public final static String MIME_CSH =   "application/x-csh"; 

	public final static int EXT_CSS            =98819;
	public final static String MIME_CSS =   "text/css"; 

	public final static int EXT_DCR            =99283;
	public final static String MIME_DCR =   "application/x-director"; 

	public final static int EXT_DER            =99345;
	public final static String MIME_DER =   "application/x-x509-ca-cert"; 

	public final static int EXT_DIR            =99469;
	public final static String MIME_DIR =   "application/x-director"; 

	public final static int EXT_DLL            =99556;
	public final static String MIME_DLL =   "application/x-msdownload"; 

	public final static int EXT_DMS            =99594;
	public final static String MIME_DMS =   "application/octet-stream"; 

	public final static int EXT_DOC            =99640;
	public final static String MIME_DOC =   "application/msword"; 

	public final static int EXT_DOT            =99657;
	public final static String MIME_DOT =   "application/msword"; 

	public final static int EXT_DVI            =99863;
	public final static String MIME_DVI =   "application/x-dvi"; 

	public final static int EXT_DXR            =99934;
	public final static String MIME_DXR =   "application/x-director"; 

	public final static int EXT_EPS            =100648;
	public final static String MIME_EPS =   "application/postscript"; 

	public final static int EXT_ETX            =100777;
	public final static String MIME_ETX =   "text/x-setext"; 

	public final static int EXT_EVY            =100840;
	public final static String MIME_EVY =   "application/envoy"; 

	public final static int EXT_EXE            =100882;
	public final static String MIME_EXE =   "application/octet-stream"; 

	public final static int EXT_FIF            =101379;
	public final static String MIME_FIF =   "application/fractals"; 

	public final static int EXT_FLR            =101484;
	public final static String MIME_FLR =   "x-world/x-vrml"; 

	/**
	 * Worked hash for "gif": 103*961 + 105*31 + 102 = 98983 + 3255 + 102 = 102340. "GIF" reaches
	 * the same code only because getCode lowercases first.
	 */
	public final static int EXT_GIF            =102340;
	public final static String MIME_GIF =   "image/gif"; 

	public final static int EXT_GTAR           =3183070;
	public final static String MIME_GTAR =  "application/x-gtar"; 

	/**
	 * "gz": 103*31 + 122 = 3315.
	 */
	public final static int EXT_GZ             =3315;
	public final static String MIME_GZ =    "application/x-gzip"; 

	public final static int EXT_H              =104;
	public final static String MIME_H =     "text/plain"; 

	public final static int EXT_HDF            =103146;
	public final static String MIME_HDF =   "application/x-hdf"; 

	public final static int EXT_HLP            =103404;
	public final static String MIME_HLP =   "application/winhlp"; 

	public final static int EXT_HQX            =103567;
	public final static String MIME_HQX =   "application/mac-binhex40"; 

	public final static int EXT_HTA            =103637;
	public final static String MIME_HTA =   "application/hta"; 

	public final static int EXT_HTC            =103639;
	public final static String MIME_HTC =   "text/x-component"; 

	/**
	 * "htm" hashes to 103649, and "html" extends it as 103649*31 + 'l'(108) = 3213227. The two
	 * spellings therefore get separate codes but map to the same type.
	 */
	public final static int EXT_HTM            =103649;
	public final static String MIME_HTM =   "text/html"; 

	public final static int EXT_HTML           =3213227;
	public final static String MIME_HTML =  "text/html"; 

	public final static int EXT_HTT            =103656;
	public final static String MIME_HTT =   "text/webviewhtml"; 

	public final static int EXT_ICO            =104085;
	public final static String MIME_ICO =   "image/x-icon"; 

	public final static int EXT_IEF            =104138;
	public final static String MIME_IEF =   "image/ief"; 

	public final static int EXT_III            =104265;
	public final static String MIME_III =   "application/x-iphone"; 

	public final static int EXT_INS            =104430;
	public final static String MIME_INS =   "application/x-internet-signup"; 

	public final static int EXT_ISP            =104582;
	public final static String MIME_ISP =   "application/x-internet-signup"; 

	public final static int EXT_JFIF           =3259225;
	public final static String MIME_JFIF =  "image/pipeg"; 

	/**
	 * "jpe" and "jpg" differ only in the last character ('e' 101, 'g' 103), which gives 105439 and
	 * 105441. "jpeg" and "jfif" are four characters long and land in the millions.
	 */
	public final static int EXT_JPE            =105439;
	public final static String MIME_JPE =   "image/jpeg"; 

	public final static int EXT_JPEG           =3268712;
	public final static String MIME_JPEG =  "image/jpeg"; 

	public final static int EXT_JPG            =105441;
	public final static String MIME_JPG =   "image/jpeg"; 

	public final static int EXT_JS             =3401;
	public final static String MIME_JS =    "application/x-javascript"; 

	public final static int EXT_LATEX          =102744722;
	public final static String MIME_LATEX =  "application/x-latex"; 

	public final static int EXT_LHA            =107109;
	public final static String MIME_LHA =   "application/octet-stream"; 

	public final static int EXT_LSF            =107455;
	public final static String MIME_LSF =   "video/x-la-asf"; 

	public final static int EXT_LSX            =107473;
	public final static String MIME_LSX =   "video/x-la-asf"; 

	public final static int EXT_LZH            =107674;
	public final static String MIME_LZH =   "application/octet-stream"; 

	/**
	 * "m13" is 109*961 + 49*31 + 51 = 106319. EXT_M14 is the next integer because '4' is one more
	 * than '3' in the last position.
	 */
	public final static int EXT_M13            =106319;
	public final static String MIME_M13 =   "application/x-msmediaview"; 

	public final static int EXT_M14            =106320;
	public final static String MIME_M14 =   "application/x-msmediaview"; 

	public final static int EXT_M3U            =106447;
	public final static String MIME_M3U =   "audio/x-mpegurl"; 

	public final static int EXT_MAN            =107866;
	public final static String MIME_MAN =   "application/x-troff-man"; 

	public final static int EXT_MDB            =107947;
	public final static String MIME_MDB =   "application/x-msaccess"; 

	public final static int EXT_ME             =3480;
	public final static String MIME_ME =    "application/x-troff-me"; 

	public final static int EXT_MHT            =108089;
	public final static String MIME_MHT =   "message/rfc822"; 

	public final static int EXT_MHTML          =103877016;
	public final static String MIME_MHTML =  "message/rfc822"; 

	public final static int EXT_MID            =108104;
	public final static String MIME_MID =   "audio/mid"; 

	public final static int EXT_MNY            =108280;
	public final static String MIME_MNY =   "application/x-msmoney"; 

	public final static int EXT_MOV            =108308;
	public final static String MIME_MOV =   "video/quicktime"; 

	public final static int EXT_MOVIE          =104087344;
	public final static String MIME_MOVIE =  "video/x-sgi-movie"; 

	/**
	 * MP2 maps to the video MPEG type, while MP3 just below maps to audio/mpeg.
	 */
	public final static int EXT_MP2            =108271;
	public final static String MIME_MP2 =   "video/mpeg"; 

	public final static int EXT_MP3            =108272;
	public final static String MIME_MP3 =   "audio/mpeg"; 

	public final static int EXT_MPA            =108318;
	public final static String MIME_MPA =   "video/mpeg"; 

	public final static int EXT_MPE            =108322;
	public final static String MIME_MPE =   "video/mpeg"; 

	public final static int EXT_MPEG           =3358085;
	public final static String MIME_MPEG =  "video/mpeg"; 

	public final static int EXT_MPG            =108324;
	public final static String MIME_MPG =   "video/mpeg"; 

	public final static int EXT_MPP            =108333;
	public final static String MIME_MPP =   "application/vnd.ms-project"; 

	public final static int EXT_MPV2           =3358559;
	public final static String MIME_MPV2 =  "video/mpeg"; 

	public final static int EXT_MS             =3494;
	public final static String MIME_MS =    "application/x-troff-ms"; 

	public final static int EXT_MVB            =108505;
	public final static String MIME_MVB =   "application/x-msmediaview"; 

	public final static int EXT_NWS            =109514;
	public final static String MIME_NWS =   "message/rfc822"; 

	public final static int EXT_ODA            =109868;
	public final static String MIME_ODA =   "application/oda"; 

	public final static int EXT_P10            =109199;
	public final static String MIME_P10 =   "application/pkcs10"; 

	public final static int EXT_P12            =109201;
	public final static String MIME_P12 =   "application/x-pkcs12"; 

	public final static int EXT_P7B            =109435;
	public final static String MIME_P7B =   "application/x-pkcs7-certificates"; 

	public final static int EXT_P7C            =109436;
	public final static String MIME_P7C =   "application/x-pkcs7-mime"; 

	public final static int EXT_P7M            =109446;
	public final static String MIME_P7M =   "application/x-pkcs7-mime"; 

	public final static int EXT_P7R            =109451;
	public final static String MIME_P7R =   "application/x-pkcs7-certreqresp"; 

	public final static int EXT_P7S            =109452;
	public final static String MIME_P7S =   "application/x-pkcs7-signature"; 

	public final static int EXT_PBM            =110779;
	public final static String MIME_PBM =   "image/x-portable-bitmap"; 

	/**
	 * Worked hash for "pdf": 112*961 + 100*31 + 102 = 110834. Unlowercased "PDF" would give 80*961
	 * + 68*31 + 70 = 79058, which no case lists.
	 */
	public final static int EXT_PDF            =110834;
	public final static String MIME_PDF =   "application/pdf"; 

	public final static int EXT_PFX            =110914;
	public final static String MIME_PFX =   "application/x-pkcs12"; 

	public final static int EXT_PGM            =110934;
	public final static String MIME_PGM =   "image/x-portable-graymap"; 

	public final static int EXT_PKO            =111060;
	public final static String MIME_PKO =   "application/ynd.ms-pkipko"; 

	public final static int EXT_PMA            =111108;
	public final static String MIME_PMA =   "application/x-perfmon"; 

	public final static int EXT_PMC            =111110;
	public final static String MIME_PMC =   "application/x-perfmon"; 

	public final static int EXT_PML            =111119;
	public final static String MIME_PML =   "application/x-perfmon"; 

	public final static int EXT_PMR            =111125;
	public final static String MIME_PMR =   "application/x-perfmon"; 

	public final static int EXT_PMW            =111130;
	public final static String MIME_PMW =   "application/x-perfmon"; 

	public final static int EXT_PNG            =111145;
	public final static String MIME_PNG =   "image/png"; 

	public final static int EXT_PNM            =111151;
	public final static String MIME_PNM =   "image/x-portable-anymap"; 

	public final static int EXT_POT            =111189;
	public final static String MIME_POT =   "application/vnd.ms-powerpoint"; 

	public final static int EXT_PPM            =111213;
	public final static String MIME_PPM =   "image/x-portable-pixmap"; 

	public final static int EXT_PPS            =111219;
	public final static String MIME_PPS =   "application/vnd.ms-powerpoint"; 

	public final static int EXT_PPT            =111220;
	public final static String MIME_PPT =   "application/vnd.ms-powerpoint"; 

	public final static int EXT_PRF            =111268;
	public final static String MIME_PRF =   "application/pics-rules"; 

	public final static int EXT_PS             =3587;
	public final static String MIME_PS =    "application/postscript"; 

	public final static int EXT_PUB            =111357;
	public final static String MIME_PUB =   "application/x-mspublisher"; 

	public final static int EXT_QT             =3619;
	public final static String MIME_QT =    "video/quicktime"; 

	public final static int EXT_RA             =3631;
	public final static String MIME_RA =    "audio/x-pn-realaudio"; 

	public final static int EXT_RAM            =112670;
	public final static String MIME_RAM =   "audio/x-pn-realaudio"; 

	public final static int EXT_RAS            =112676;
	public final static String MIME_RAS =   "image/x-cmu-raster"; 

	public final static int EXT_RGB            =112845;
	public final static String MIME_RGB =   "image/x-rgb"; 

	public final static int EXT_RMI            =113038;
	public final static String MIME_RMI =   "audio/mid"; 

	public final static int EXT_ROFF           =3506109;
	public final static String MIME_ROFF =  "application/x-troff"; 

	public final static int EXT_RTF            =113252;
	public final static String MIME_RTF =   "application/rtf"; 

	public final static int EXT_RTX            =113270;
	public final static String MIME_RTX =   "text/richtext"; 

	public final static int EXT_SCD            =113684;
	public final static String MIME_SCD =   "application/x-msschedule"; 

	public final static int EXT_SCT            =113700;
	public final static String MIME_SCT =   "text/scriptlet"; 

	/**
	 * Six characters can overflow int: for "setpay" the running value reaches 3389194502, above
	 * Integer.MAX_VALUE, and wraps by 2^32 to -905772794. Negative values work as case labels like
	 * any other int.
	 */
	public final static int EXT_SETPAY         =-905772794;
	public final static String MIME_SETPAY = "application/set-payment-initiation"; 

	public final static int EXT_SETREG         =-905770766;
	public final static String MIME_SETREG = "application/set-registration-initiation"; 

	public final static int EXT_SH             =3669;
	public final static String MIME_SH =    "application/x-sh"; 

	public final static int EXT_SHAR           =3529030;
	public final static String MIME_SHAR =  "application/x-shar"; 

	public final static int EXT_SIT            =113886;
	public final static String MIME_SIT =   "application/x-stuffit"; 

	public final static int EXT_SND            =114025;
	public final static String MIME_SND =   "audio/basic"; 

	public final static int EXT_SPC            =114086;
	public final static String MIME_SPC =   "application/x-pkcs7-certificates"; 

	public final static int EXT_SPL            =114095;
	public final static String MIME_SPL =   "application/futuresplash"; 

	public final static int EXT_SRC            =114148;
	public final static String MIME_SRC =   "application/x-wais-source"; 

	public final static int EXT_SST            =114196;
	public final static String MIME_SST =   "application/vnd.ms-pkicertstore"; 

	public final static int EXT_STL            =114219;
	public final static String MIME_STL =   "application/vnd.ms-pkistl"; 

	public final static int EXT_STM            =114220;
	public final static String MIME_STM =   "text/html"; 

	/**
	 * Seven-character spellings such as this one and EXT_TEXINFO also wrap to negative ints. The
	 * five-character EXT_USTAR and EXT_LATEX stay positive.
	 */
	public final static int EXT_SV4CPIO        =-1881935868;
	public final static String MIME_SV4CPIO = "application/x-sv4cpio"; 

	public final static int EXT_SV4CRC         =-891991549;
	public final static String MIME_SV4CRC = "application/x-sv4crc"; 

	public final static int EXT_SVG            =114276;
	public final static String MIME_SVG =   "image/svg+xml"; 

	public final static int EXT_SWF            =114306;
	public final static String MIME_SWF =   "application/x-shockwave-flash"; 

	public final static int EXT_T              =116;
	public final static String MIME_T =     "application/x-troff"; 

	public final static int EXT_TAR            =114597;
	public final static String MIME_TAR =   "application/x-tar"; 

	public final static int EXT_TCL            =114653;
	public final static String MIME_TCL =   "application/x-tcl"; 

	public final static int EXT_TEX            =114727;
	public final static String MIME_TEX =   "application/x-tex"; 

	public final static int EXT_TEXI           =3556642;
	public final static String MIME_TEXI =  "application/x-texinfo"; 

	public final static int EXT_TEXINFO        =-1418151595;
	public final static String MIME_TEXINFO = "application/x-texinfo"; 

	public final static int EXT_TGZ            =114791;
	public final static String MIME_TGZ =   "application/x-compressed"; 

	public final static int EXT_TIF            =114833;
	public final static String MIME_TIF =   "image/tiff"; 

	public final static int EXT_TIFF           =3559925;
	public final static String MIME_TIFF =  "image/tiff"; 

	public final static int EXT_TR             =3710;
	public final static String MIME_TR =    "application/x-troff"; 

	public final static int EXT_TRM            =115119;
	public final static String MIME_TRM =   "application/x-msterminal"; 

	public final static int EXT_TSV            =115159;
	public final static String MIME_TSV =   "text/tab-separated-values"; 

	public final static int EXT_TXT            =115312;
	public final static String MIME_TXT =   "text/plain"; 

	public final static int EXT_ULS            =115900;
	public final static String MIME_ULS =   "text/iuls"; 

	public final static int EXT_USTAR          =111592519;
	public final static String MIME_USTAR =  "application/x-ustar"; 

	public final static int EXT_VCF            =116569;
	public final static String MIME_VCF =   "text/x-vcard"; 

	public final static int EXT_VRML           =3628379;
	public final static String MIME_VRML =  "x-world/x-vrml"; 

	public final static int EXT_WAV            =117484;
	public final static String MIME_WAV =   "audio/x-wav"; 

	public final static int EXT_WCM            =117537;
	public final static String MIME_WCM =   "application/vnd.ms-works"; 

	public final static int EXT_WDB            =117557;
	public final static String MIME_WDB =   "application/vnd.ms-works"; 

	public final static int EXT_WKS            =117791;
	public final static String MIME_WKS =   "application/vnd.ms-works"; 

	public final static int EXT_WMF            =117840;
	public final static String MIME_WMF =   "application/x-msmetafile"; 

	public final static int EXT_WPS            =117946;
	public final static String MIME_WPS =   "application/vnd.ms-works"; 

	public final static int EXT_WRI            =117998;
	public final static String MIME_WRI =   "application/x-mswrite"; 

	public final static int EXT_WRL            =118001;
	public final static String MIME_WRL =   "x-world/x-vrml"; 

	public final static int EXT_WRZ            =118015;
	public final static String MIME_WRZ =   "x-world/x-vrml"; 

	public final static int EXT_XAF            =118429;
	public final static String MIME_XAF =   "x-world/x-vrml"; 

	public final static int EXT_XBM            =118467;
	public final static String MIME_XBM =   "image/x-xbitmap"; 

	public final static int EXT_XLA            =118765;
	public final static String MIME_XLA =   "application/vnd.ms-excel"; 

	public final static int EXT_XLC            =118767;
	public final static String MIME_XLC =   "application/vnd.ms-excel"; 

	public final static int EXT_XLM            =118777;
	public final static String MIME_XLM =   "application/vnd.ms-excel"; 

	public final static int EXT_XLS            =118783;
	public final static String MIME_XLS =   "application/vnd.ms-excel"; 

	public final static int EXT_XLT            =118784;
	public final static String MIME_XLT =   "application/vnd.ms-excel"; 

	public final static int EXT_XLW            =118787;
	public final static String MIME_XLW =   "application/vnd.ms-excel"; 

	public final static int EXT_XOF            =118863;
	public final static String MIME_XOF =   "x-world/x-vrml"; 

	public final static int EXT_XPM            =118901;
	public final static String MIME_XPM =   "image/x-xpixmap"; 

	public final static int EXT_XWD            =119109;
	public final static String MIME_XWD =   "image/x-xwindowdump"; 

	/**
	 * Single-character code again: 'z' is 122.
	 */
	public final static int EXT_Z              =122;
	public final static String MIME_Z =     "application/x-compress"; 

	/**
	 * "zip": 122*961 + 105*31 + 112 = 117242 + 3255 + 112 = 120609.
	 */
	public final static int EXT_ZIP            =120609;
	public final static String MIME_ZIP =   "application/zip"; 

	// Generic MIME types, grouped by media type
	public final static String MIME_APP_ENVOY = "application/envoy"; 
	/**
	 * The constants from here on repeat the type strings above, one per distinct string. A lookup
	 * result therefore compares equal with them; for example,
	 * getMIMEByExtension("pdf").equals(MIME_APP_PDF) is true.
	 */
	public final static String MIME_APP_FRACTALS = "application/fractals"; 
	public final static String MIME_APP_FUTURESPLASH = "application/futuresplash"; 
	public final static String MIME_APP_HTA = "application/hta"; 
	public final static String MIME_APP_INTERNET_PROPERTY_STREAM = "application/internet-property-stream"; 
	public final static String MIME_APP_MAC_BINHEX40 = "application/mac-binhex40"; 
	public final static String MIME_APP_MSWORD = "application/msword"; 
	/**
	 * Same text as MIME_NULL, the fallback that getMIMEByExtension returns for null, empty and
	 * unmatched keys.
	 */
	public final static String MIME_APP_OCTET_STREAM = "application/octet-stream"; 
	public final static String MIME_APP_ODA = "application/oda"; 
	public final static String MIME_APP_OLESCRIPT = "application/olescript"; 
	public final static String MIME_APP_PDF = "application/pdf"; 
	public final static String MIME_APP_PICS_RULES = "application/pics-rules"; 
	public final static String MIME_APP_PKCS10 = "application/pkcs10"; 
	public final static String MIME_APP_PKIX_CRL = "application/pkix-crl"; 
	/**
	 * Shared by the AI, EPS and PS extensions above.
	 */
	public final static String MIME_APP_POSTSCRIPT = "application/postscript"; 
	public final static String MIME_APP_RTF = "application/rtf"; 
	public final static String MIME_APP_SET_PAYMENT_INITIATION = "application/set-payment-initiation"; 
	public final static String MIME_APP_SET_REGISTRATION_INITIATION = "application/set-registration-initiation"; 
	/**
	 * Shared by six extensions above: XLA, XLC, XLM, XLS, XLT and XLW.
	 */
	public final static String MIME_APP_VNDMS_EXCEL = "application/vnd.ms-excel"; 
	public final static String MIME_APP_VNDMS_PKICERTSTORE = "application/vnd.ms-pkicertstore"; 
	public final static String MIME_APP_VNDMS_PKISECCAT = "application/vnd.ms-pkiseccat"; 
	public final static String MIME_APP_VNDMS_PKISTL = "application/vnd.ms-pkistl"; 
	public final static String MIME_APP_VNDMS_POWERPOINT = "application/vnd.ms-powerpoint"; 
	public final static String MIME_APP_VNDMS_PROJECT = "application/vnd.ms-project"; 
	public final static String MIME_APP_VNDMS_WORKS = "application/vnd.ms-works"; 
	public final static String MIME_APP_WINHLP = "application/winhlp"; 
	public final static String MIME_APP_X_BCPIO = "application/x-bcpio"; 
	public final static String MIME_APP_X_CDF = "application/x-cdf"; 
	public final static String MIME_APP_X_COMPRESS = "application/x-compress"; 
	public final static String MIME_APP_X_COMPRESSED = "application/x-compressed"; 
	public final static String MIME_APP_X_CPIO = "application/x-cpio"; 
	public final static String MIME_APP_X_CSH = "application/x-csh"; 
	public final static String MIME_APP_X_DIRECTOR = "application/x-director"; 
	public final static String MIME_APP_X_DVI = "application/x-dvi"; 
	public final static String MIME_APP_X_GTAR = "application/x-gtar"; 
	public final static String MIME_APP_X_GZIP = "application/x-gzip"; 
	public final static String MIME_APP_X_HDF = "application/x-hdf"; 
	public final static String MIME_APP_X_INTERNET_SIGNUP = "application/x-internet-signup"; 
	public final static String MIME_APP_X_IPHONE = "application/x-iphone"; 
	public final static String MIME_APP_X_JAVASCRIPT = "application/x-javascript"; 
	public final static String MIME_APP_X_LATEX = "application/x-latex"; 
	public final static String MIME_APP_X_MSACCESS = "application/x-msaccess"; 
	public final static String MIME_APP_X_MSCARDFILE = "application/x-mscardfile"; 
	public final static String MIME_APP_X_MSCLIP = "application/x-msclip"; 
	public final static String MIME_APP_X_MSDOWNLOAD = "application/x-msdownload"; 
	public final static String MIME_APP_X_MSMEDIAVIEW = "application/x-msmediaview"; 
	public final static String MIME_APP_X_MSMETAFILE = "application/x-msmetafile"; 
	public final static String MIME_APP_X_MSMONEY = "application/x-msmoney"; 
	public final static String MIME_APP_X_MSPUBLISHER = "application/x-mspublisher"; 
	public final static String MIME_APP_X_MSSCHEDULE = "application/x-msschedule"; 
	public final static String MIME_APP_X_MSTERMINAL = "application/x-msterminal"; 
	public final static String MIME_APP_X_MSWRITE = "application/x-mswrite"; 
	public final static String MIME_APP_X_PERFMON = "application/x-perfmon"; 
	public final static String MIME_APP_X_PKCS12 = "application/x-pkcs12"; 
	public final static String MIME_APP_X_PKCS7_CERTIFICATES = "application/x-pkcs7-certificates"; 
	public final static String MIME_APP_X_PKCS7_CERTREQRESP = "application/x-pkcs7-certreqresp"; 
	public final static String MIME_APP_X_PKCS7_MIME = "application/x-pkcs7-mime"; 
	public final static String MIME_APP_X_PKCS7_SIGNATURE = "application/x-pkcs7-signature"; 
	public final static String MIME_APP_X_SH = "application/x-sh"; 
	public final static String MIME_APP_X_SHAR = "application/x-shar"; 
	public final static String MIME_APP_X_SHOCKWAVE_FLASH = "application/x-shockwave-flash"; 
	public final static String MIME_APP_X_STUFFIT = "application/x-stuffit"; 
	public final static String MIME_APP_X_SV4CPIO = "application/x-sv4cpio"; 
	public final static String MIME_APP_X_SV4CRC = "application/x-sv4crc"; 
	public final static String MIME_APP_X_TAR = "application/x-tar"; 
	public final static String MIME_APP_X_TCL = "application/x-tcl"; 
	public final static String MIME_APP_X_TEX = "application/x-tex"; 
	public final static String MIME_APP_X_TEXINFO = "application/x-texinfo"; 
	/**
	 * Shared by ROFF, T and TR, while the man, me and ms variants below each belong to a single
	 * extension.
	 */
	public final static String MIME_APP_X_TROFF = "application/x-troff"; 
	public final static String MIME_APP_X_TROFF_MAN = "application/x-troff-man"; 
	public final static String MIME_APP_X_TROFF_ME = "application/x-troff-me"; 
	public final static String MIME_APP_X_TROFF_MS = "application/x-troff-ms"; 
	public final static String MIME_APP_X_USTAR = "application/x-ustar"; 
	public final static String MIME_APP_X_WAIS_SOURCE = "application/x-wais-source"; 
	public final static String MIME_APP_X_X509_CA_CERT = "application/x-x509-ca-cert"; 
	public final static String MIME_APP_YNDMS_PKIPKO = "application/ynd.ms-pkipko"; 
	public final static String MIME_APP_ZIP = "application/zip"; 

	/**
	 * Audio types; audio/basic is shared by AU and SND, and audio/mid by MID and RMI.
	 */
	public final static String MIME_AUDIO_BASIC = "audio/basic"; 
	public final static String MIME_AUDIO_MID = "audio/mid"; 
	public final static String MIME_AUDIO_MPEG = "audio/mpeg"; 
	public final static String MIME_AUDIO_X_AIFF = "audio/x-aiff"; 
	public final static String MIME_AUDIO_X_MPEGURL = "audio/x-mpegurl"; 
	public final static String MIME_AUDIO_X_PN_REALAUDIO = "audio/x-pn-realaudio"; 
	public final static String MIME_AUDIO_X_WAV = "audio/x-wav"; 

	/**
	 * Image types; image/jpeg is the target of JPE, JPEG and JPG, while JFIF maps to its own
	 * string.
	 */
	public final static String MIME_IMAGE_BMP = "image/bmp"; 
	public final static String MIME_IMAGE_CIS_COD = "image/cis-cod"; 
	public final static String MIME_IMAGE_GIF = "image/gif"; 
	public final static String MIME_IMAGE_ICON = "image/x-icon"; 
	public final static String MIME_IMAGE_IEF = "image/ief"; 
	public final static String MIME_IMAGE_JPEG = "image/jpeg"; 
	public final static String MIME_IMAGE_PIPEG = "image/pipeg"; 
	public final static String MIME_IMAGE_PNG = "image/png"; 
	public final static String MIME_IMAGE_SVG_XML = "image/svg+xml"; 
	public final static String MIME_IMAGE_TIFF = "image/tiff"; 
	public final static String MIME_IMAGE_X_CMU_RASTER = "image/x-cmu-raster"; 
	public final static String MIME_IMAGE_X_CMX = "image/x-cmx"; 
	public final static String MIME_IMAGE_X_PORTABLE_ANYMAP = "image/x-portable-anymap"; 
	public final static String MIME_IMAGE_X_PORTABLE_BITMAP = "image/x-portable-bitmap"; 
	public final static String MIME_IMAGE_X_PORTABLE_GRAYMAP = "image/x-portable-graymap"; 
	public final static String MIME_IMAGE_X_PORTABLE_PIXMAP = "image/x-portable-pixmap"; 
	public final static String MIME_IMAGE_X_RGB = "image/x-rgb"; 
	public final static String MIME_IMAGE_X_XBITMAP = "image/x-xbitmap"; 
	public final static String MIME_IMAGE_X_XPIXMAP = "image/x-xpixmap"; 
	public final static String MIME_IMAGE_X_XWINDOWDUMP = "image/x-xwindowdump"; 

	/**
	 * The only message type, returned for MHT, MHTML and NWS.
	 */
	public final static String MIME_MESSAGE_RFC822 = "message/rfc822"; 

	public final static String MIME_TEXT_CSS = "text/css"; 
	public final static String MIME_TEXT_H323 = "text/h323"; 
	public final static String MIME_TEXT_HTML = "text/html"; 
	public final static String MIME_TEXT_IULS = "text/iuls"; 
	/**
	 * Returned for BAS, C, CPP, H and TXT.
	 */
	public final static String MIME_TEXT_PLAIN = "text/plain"; 
	public final static String MIME_TEXT_RICHTEXT = "text/richtext"; 
	public final static String MIME_TEXT_SCRIPTLET = "text/scriptlet"; 
	public final static String MIME_TEXT_TAB_SEPARATED_VALUES = "text/tab-separated-values"; 
	public final static String MIME_TEXT_WEBVIEWHTML = "text/webviewhtml"; 
	public final static String MIME_TEXT_X_COMPONENT = "text/x-component"; 
	public final static String MIME_TEXT_X_SETEXT = "text/x-setext"; 
	public final static String MIME_TEXT_X_VCARD = "text/x-vcard"; 

	/**
	 * Video types; video/mpeg alone covers six extensions: MP2, MPA, MPE, MPEG, MPG and MPV2.
	 */
	public final static String MIME_VIDEO_MPEG = "video/mpeg"; 
	public final static String MIME_VIDEO_QUICKTIME = "video/quicktime"; 
	public final static String MIME_VIDEO_X_LA_ASF = "video/x-la-asf"; 
	public final static String MIME_VIDEO_X_MSVIDEO = "video/x-msvideo"; 
	public final static String MIME_VIDEO_X_MS_ASF = "video/x-ms-asf"; 
	public final static String MIME_VIDEO_X_SGI_MOVIE = "video/x-sgi-movie"; 

	/**
	 * Returned for six extensions: FLR, VRML, WRL, WRZ, XAF and XOF.
	 */
	public final static String MIME_X_WORLD_X_VRML = "x-world/x-vrml"; 


	/**
	 * Accepts either a file name or a bare extension and never returns null, because every switch
	 * branch assigns a non-null constant. Matching ignores case because getCode lowercases before
	 * hashing. For example, "PDF" has no dot, so it is hashed as "pdf" to 110834, hits EXT_PDF and
	 * returns "application/pdf". An input containing a dot is first replaced by whatever
	 * FileUtils.getExtention returns for it.
	 */
	public static String getMIMEByExtension(String key){
		// The null test runs first so that contains is never called on null. A key without a dot,
		// such as "pdf", skips the helper and is hashed whole. For a dotted key, only the helper's
		// result is hashed, so a hit needs that result to be a bare spelling listed above.
		if (key != null && key.contains("."))
		{
			key=FileUtils.getExtention(key);
		}
		// Every switch branch overwrites this value. The initial value is only there so the
		// variable is definitely assigned before the return.
		String mime =MIME_NULL; 
		// Matching rests on int equality alone. Any key whose hash equals a listed code returns
		// that code's type, even if its spelling differs, and any other key falls through to
		// default.
		switch (getCode(key)) {
			// Null and empty keys reach this case silently: they get the fallback without being
			// logged.
			case EXT_NULL: mime=MIME_NULL; break;
			case EXT_323: mime=MIME_323; break;
			case EXT_ACX: mime=MIME_ACX; break;
			case EXT_AI: mime=MIME_AI; break;
			case EXT_AIF: mime=MIME_AIF; break;
			case EXT_AIFC: mime=MIME_AIFC; break;
			case EXT_AIFF: mime=MIME_AIFF; break;
			case EXT_ASF: mime=MIME_ASF; break;
			case EXT_ASR: mime=MIME_ASR; break;
			case EXT_ASX: mime=MIME_ASX; break;
			case EXT_AU: mime=MIME_AU; break;
			case EXT_AVI: mime=MIME_AVI; break;
			case EXT_AXS: mime=MIME_AXS; break;
			case EXT_BAS: mime=MIME_BAS; break;
			case EXT_BCPIO: mime=MIME_BCPIO; break;
			case EXT_BIN: mime=MIME_BIN; break;
			case EXT_BMP: mime=MIME_BMP; break;
			case EXT_C: mime=MIME_C; break;
			case EXT_CAT: mime=MIME_CAT; break;
			case EXT_CDF: mime=MIME_CDF; break;
			case EXT_CER: mime=MIME_CER; break;
			case EXT_CLASS: mime=MIME_CLASS; break;
			case EXT_CLP: mime=MIME_CLP; break;
			case EXT_CMX: mime=MIME_CMX; break;
			case EXT_COD: mime=MIME_COD; break;
			case EXT_CPIO: mime=MIME_CPIO; break;
			case EXT_CPP: mime=MIME_CPP; break;
			case EXT_CRD: mime=MIME_CRD; break;
			case EXT_CRL: mime=MIME_CRL; break;
			case EXT_CRT: mime=MIME_CRT; break;
			case EXT_CSH: mime=MIME_CSH; break;
			case EXT_CSS: mime=MIME_CSS; break;
			case EXT_DCR: mime=MIME_DCR; break;
			case EXT_DER: mime=MIME_DER; break;
			case EXT_DIR: mime=MIME_DIR; break;
			case EXT_DLL: mime=MIME_DLL; break;
			case EXT_DMS: mime=MIME_DMS; break;
			case EXT_DOC: mime=MIME_DOC; break;
			case EXT_DOT: mime=MIME_DOT; break;
			case EXT_DVI: mime=MIME_DVI; break;
			case EXT_DXR: mime=MIME_DXR; break;
			case EXT_EPS: mime=MIME_EPS; break;
			case EXT_ETX: mime=MIME_ETX; break;
			case EXT_EVY: mime=MIME_EVY; break;
			case EXT_EXE: mime=MIME_EXE; break;
			case EXT_FIF: mime=MIME_FIF; break;
			case EXT_FLR: mime=MIME_FLR; break;
			case EXT_GIF: mime=MIME_GIF; break;
			case EXT_GTAR: mime=MIME_GTAR; break;
			case EXT_GZ: mime=MIME_GZ; break;
			case EXT_H: mime=MIME_H; break;
			case EXT_HDF: mime=MIME_HDF; break;
			case EXT_HLP: mime=MIME_HLP; break;
			case EXT_HQX: mime=MIME_HQX; break;
			case EXT_HTA: mime=MIME_HTA; break;
			case EXT_HTC: mime=MIME_HTC; break;
			case EXT_HTM: mime=MIME_HTM; break;
			case EXT_HTML: mime=MIME_HTML; break;
			case EXT_HTT: mime=MIME_HTT; break;
			case EXT_ICO: mime=MIME_ICO; break;
			case EXT_IEF: mime=MIME_IEF; break;
			case EXT_III: mime=MIME_III; break;
			case EXT_INS: mime=MIME_INS; break;
			case EXT_ISP: mime=MIME_ISP; break;
			case EXT_JFIF: mime=MIME_JFIF; break;
			case EXT_JPE: mime=MIME_JPE; break;
			case EXT_JPEG: mime=MIME_JPEG; break;
			case EXT_JPG: mime=MIME_JPG; break;
			case EXT_JS: mime=MIME_JS; break;
			case EXT_LATEX: mime=MIME_LATEX; break;
			case EXT_LHA: mime=MIME_LHA; break;
			case EXT_LSF: mime=MIME_LSF; break;
			case EXT_LSX: mime=MIME_LSX; break;
			case EXT_LZH: mime=MIME_LZH; break;
			case EXT_M13: mime=MIME_M13; break;
			case EXT_M14: mime=MIME_M14; break;
			case EXT_M3U: mime=MIME_M3U; break;
			case EXT_MAN: mime=MIME_MAN; break;
			case EXT_MDB: mime=MIME_MDB; break;
			case EXT_ME: mime=MIME_ME; break;
			case EXT_MHT: mime=MIME_MHT; break;
			case EXT_MHTML: mime=MIME_MHTML; break;
			case EXT_MID: mime=MIME_MID; break;
			case EXT_MNY: mime=MIME_MNY; break;
			case EXT_MOV: mime=MIME_MOV; break;
			case EXT_MOVIE: mime=MIME_MOVIE; break;
			case EXT_MP2: mime=MIME_MP2; break;
			case EXT_MP3: mime=MIME_MP3; break;
			case EXT_MPA: mime=MIME_MPA; break;
			case EXT_MPE: mime=MIME_MPE; break;
			case EXT_MPEG: mime=MIME_MPEG; break;
			case EXT_MPG: mime=MIME_MPG; break;
			case EXT_MPP: mime=MIME_MPP; break;
			case EXT_MPV2: mime=MIME_MPV2; break;
			case EXT_MS: mime=MIME_MS; break;
			case EXT_MVB: mime=MIME_MVB; break;
			case EXT_NWS: mime=MIME_NWS; break;
			case EXT_ODA: mime=MIME_ODA; break;
			case EXT_P10: mime=MIME_P10; break;
			case EXT_P12: mime=MIME_P12; break;
			case EXT_P7B: mime=MIME_P7B; break;
			case EXT_P7C: mime=MIME_P7C; break;
			case EXT_P7M: mime=MIME_P7M; break;
			case EXT_P7R: mime=MIME_P7R; break;
			case EXT_P7S: mime=MIME_P7S; break;
			case EXT_PBM: mime=MIME_PBM; break;
			case EXT_PDF: mime=MIME_PDF; break;
			case EXT_PFX: mime=MIME_PFX; break;
			case EXT_PGM: mime=MIME_PGM; break;
			case EXT_PKO: mime=MIME_PKO; break;
			case EXT_PMA: mime=MIME_PMA; break;
			case EXT_PMC: mime=MIME_PMC; break;
			case EXT_PML: mime=MIME_PML; break;
			case EXT_PMR: mime=MIME_PMR; break;
			case EXT_PMW: mime=MIME_PMW; break;
			case EXT_PNG: mime=MIME_PNG; break;
			case EXT_PNM: mime=MIME_PNM; break;
			case EXT_POT: mime=MIME_POT; break;
			case EXT_PPM: mime=MIME_PPM; break;
			case EXT_PPS: mime=MIME_PPS; break;
			case EXT_PPT: mime=MIME_PPT; break;
			case EXT_PRF: mime=MIME_PRF; break;
			case EXT_PS: mime=MIME_PS; break;
			case EXT_PUB: mime=MIME_PUB; break;
			case EXT_QT: mime=MIME_QT; break;
			case EXT_RA: mime=MIME_RA; break;
			case EXT_RAM: mime=MIME_RAM; break;
			case EXT_RAS: mime=MIME_RAS; break;
			case EXT_RGB: mime=MIME_RGB; break;
			case EXT_RMI: mime=MIME_RMI; break;
			case EXT_ROFF: mime=MIME_ROFF; break;
			case EXT_RTF: mime=MIME_RTF; break;
			case EXT_RTX: mime=MIME_RTX; break;
			case EXT_SCD: mime=MIME_SCD; break;
			case EXT_SCT: mime=MIME_SCT; break;
			case EXT_SETPAY: mime=MIME_SETPAY; break;
			case EXT_SETREG: mime=MIME_SETREG; break;
			case EXT_SH: mime=MIME_SH; break;
			case EXT_SHAR: mime=MIME_SHAR; break;
			case EXT_SIT: mime=MIME_SIT; break;
			case EXT_SND: mime=MIME_SND; break;
			case EXT_SPC: mime=MIME_SPC; break;
			case EXT_SPL: mime=MIME_SPL; break;
			case EXT_SRC: mime=MIME_SRC; break;
			case EXT_SST: mime=MIME_SST; break;
			case EXT_STL: mime=MIME_STL; break;
			case EXT_STM: mime=MIME_STM; break;
			case EXT_SV4CPIO: mime=MIME_SV4CPIO; break;
			case EXT_SV4CRC: mime=MIME_SV4CRC; break;
			case EXT_SVG: mime=MIME_SVG; break;
			case EXT_SWF: mime=MIME_SWF; break;
			case EXT_T: mime=MIME_T; break;
			case EXT_TAR: mime=MIME_TAR; break;
			case EXT_TCL: mime=MIME_TCL; break;
			case EXT_TEX: mime=MIME_TEX; break;
			case EXT_TEXI: mime=MIME_TEXI; break;
			case EXT_TEXINFO: mime=MIME_TEXINFO; break;
			case EXT_TGZ: mime=MIME_TGZ; break;
			case EXT_TIF: mime=MIME_TIF; break;
			case EXT_TIFF: mime=MIME_TIFF; break;
			case EXT_TR: mime=MIME_TR; break;
			case EXT_TRM: mime=MIME_TRM; break;
			case EXT_TSV: mime=MIME_TSV; break;
			case EXT_TXT: mime=MIME_TXT; break;
			case EXT_ULS: mime=MIME_ULS; break;
			case EXT_USTAR: mime=MIME_USTAR; break;
			case EXT_VCF: mime=MIME_VCF; break;
			case EXT_VRML: mime=MIME_VRML; break;
			case EXT_WAV: mime=MIME_WAV; break;
			case EXT_WCM: mime=MIME_WCM; break;
			case EXT_WDB: mime=MIME_WDB; break;
			case EXT_WKS: mime=MIME_WKS; break;
			case EXT_WMF: mime=MIME_WMF; break;
			case EXT_WPS: mime=MIME_WPS; break;
			case EXT_WRI: mime=MIME_WRI; break;
			case EXT_WRL: mime=MIME_WRL; break;
			case EXT_WRZ: mime=MIME_WRZ; break;
			case EXT_XAF: mime=MIME_XAF; break;
			case EXT_XBM: mime=MIME_XBM; break;
			case EXT_XLA: mime=MIME_XLA; break;
			case EXT_XLC: mime=MIME_XLC; break;
			case EXT_XLM: mime=MIME_XLM; break;
			case EXT_XLS: mime=MIME_XLS; break;
			case EXT_XLT: mime=MIME_XLT; break;
			case EXT_XLW: mime=MIME_XLW; break;
			case EXT_XOF: mime=MIME_XOF; break;
			case EXT_XPM: mime=MIME_XPM; break;
			case EXT_XWD: mime=MIME_XWD; break;
			case EXT_Z: mime=MIME_Z; break;
			case EXT_ZIP: mime=MIME_ZIP; break;
			// Unknown extensions are printed to standard output and get the fallback. The printed
			// key is the value after extension extraction but before lowercasing, because getCode
			// lowercases only its own copy of the reference.
			default:
				System.out.println("No MIME type found for extension: " + key);
				mime=MIME_NULL; 
				break;
		}
		// There is a single exit, so the result is always one of the constants above.
		return mime;
	}


	/**
	 * Returns 0 for null or empty input. Otherwise it returns the hashCode of the lowercase key,
	 * computed as s[0]*31^(n-1) + ... + s[n-1] with int wraparound. That is the formula behind
	 * every EXT_ constant, so any change here has to be mirrored in those values.
	 */
	private static int getCode(String key) {
		// The null test must come before isEmpty, since isEmpty on null would throw. Returning 0
		// routes both inputs to the EXT_NULL case.
		if ((key == null) || key.isEmpty()) {
			return 0;
		}
		// Lowercasing makes "GIF", "Gif" and "gif" all hash to 102340. The reassignment changes
		// only this method's parameter, so the caller's key keeps its original case.
		key = key.toLowerCase();
		// String.hashCode is defined by a fixed formula rather than per run, so the EXT_ constants
		// stay valid across JVM runs.
		return key.hashCode();
	}

}
