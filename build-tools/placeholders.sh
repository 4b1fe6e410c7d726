#!/bin/sh
# Remakes the placeholders of buttons whose only content is missing art: one solid square
# with the button's word, at the size the control shows (mdpi px = dp), and the two-state
# placeholders in colours that tell the states apart. Needs ImageMagick 6 (apt-get install imagemagick)
# and the DejaVu fonts. Run from the project root: sh build-tools/placeholders.sh
set -e
C=/usr/bin/convert
D=src/main/res/drawable
F=DejaVu-Sans-Condensed-Bold

# word NAME SIZE COLOUR TEXT POINTSIZE [TEXTCOLOUR]: white (or TEXTCOLOUR) word on a solid square
word() {
  $C -size "$2x$2" "xc:$3" -fill "${6:-white}" -font $F -pointsize "$5" -interline-spacing -2 \
    -gravity center -annotate 0 "$4" -strip "$D/$1.png"
}
# cut NAME SIZE COLOUR TEXT POINTSIZE [KERNING]: the word cut out of the square (transparent), for images that
# are also drawn as a tinted Icon, where a tint would hide a coloured word
cut() {
  $C -size "$2x$2" "xc:$3" \( -size "$2x$2" xc:white -fill black -font $F -pointsize "$5" \
    -kerning "${6:-0}" -gravity center -annotate 0 "$4" \) -alpha off -compose CopyOpacity -composite -strip "$D/$1.png"
}
# state NAME COLOUR: an 8x8 solid square (the size of the other placeholders) for one state
state() { $C -size 8x8 "xc:$2" -strip "$D/$1.png"; }

NAV='#37474F' TOOL='#1565C0' DEL='#C62828' ACT='#2E7D32' PICK='#00695C'
for n in ic_back_arrow ic_setting_back icon_home_back ic_default_avatar; do word $n 24 $NAV Back 8; done
for n in ic_close_btn close_icon close ic_close2 icon_close widgeted_history circle_close_small; do
  word $n 24 $NAV Close 8; done
cut ic_close 20 $NAV Close 7 -0.5
cut ic_help 24 $TOOL Help 8
word ic_setting 24 $TOOL 'Set-
tings' 8
word ic_widgets_brand_logo 24 $TOOL Debug 7
word ic_friend_delete 24 $DEL Delete 7
cut ic_delete 24 $DEL Delete 7
word ic_friend_edit 20 $ACT Edit 7
word ic_copy_invite_code 24 $ACT Copy 8
word ic_choose_photo 24 $ACT Add 9
word add_photo 72 $ACT Add 20
word add_photo_white 72 $ACT Add 20
word ic_avatar_boy_option 68 $PICK Boy 18
word ic_avatar_girl_option 68 $PICK Girl 18
word ic_avatar_custom_placeholder 68 $PICK Photo 16

# Two-state images: on/checked/selected blue, off/unchecked/unselected light grey. The X-Panel's
# off icons are also see-through (alpha 0x66): the renderers tint both states one colour, and a
# tint keeps only the alpha.
ON='#1E88E5' OFF='#CFD8DC' XOFF='#9E9E9E66'
for n in ic_tile_wifi ic_tile_bluetooth ic_tile_cellular ic_tile_flashlight ic_widget_mini_wifi \
  ic_widget_mini_cellular ic_widget_mini_torch ic_widget_mini_bt common_ic_wifi common_ic_bluetooth \
  common_ic_cellular common_ic_flashlight ic_language_checked ic_checkbox_1 ic_round_select; do state $n $ON; done
for n in ic_tile_wifi_off ic_tile_bluetooth_off ic_tile_cellular_off ic_tile_flashlight_off ic_widget_mini_wifi_off \
  ic_widget_mini_cellualr_off ic_widget_mini_torch_off ic_widget_mini_bt_off common_ic_wifi_disable \
  common_ic_bluetooth_disable common_ic_cellular_disable common_ic_flashlight_disable; do state $n $XOFF; done
for n in ic_language_unchecked ic_checkbox ic_round_unselect; do state $n $OFF; done

# The home top bar's Pro button is a Lottie animation (raw/top_bar_loading, an empty placeholder):
# one image layer showing a "Pro" square, the PNG embedded in the JSON.
T=$(mktemp -d)
$C -size 32x32 xc:'#FFB300' -fill '#212121' -font $F -pointsize 14 -gravity center -annotate 0 Pro -strip "$T/pro.png"
printf '%s' '{"v":"5.7.4","fr":30,"ip":0,"op":10,"w":32,"h":32,"nm":"top_bar_loading","ddd":0,' \
  '"assets":[{"id":"pro","w":32,"h":32,"u":"","p":"data:image/png;base64,'"$(base64 -w0 "$T/pro.png")"'","e":1}],' \
  '"layers":[{"ddd":0,"ind":1,"ty":2,"nm":"pro","refId":"pro","sr":1,"ks":{"o":{"a":0,"k":100},' \
  '"r":{"a":0,"k":0},"p":{"a":0,"k":[16,16,0]},"a":{"a":0,"k":[16,16,0]},"s":{"a":0,"k":[100,100,100]}},' \
  '"ao":0,"ip":0,"op":10,"st":0,"bm":0}]}' > src/main/res/raw/top_bar_loading.json
rm -r "$T"
