#!/bin/sh
# Packs src/main/res at the ids that R.java gives, into target/resources.ap_.
# Usage: sh pack-res.sh ANDROID_ALL_JAR
# public.xml is derived from R.java. aapt v1 refuses file names of over 100 characters:
# such a file is packed under a short name, and R's name is an alias of it.
set -e
rm -rf target/res && mkdir -p target && cp -r src/main/res target/res
{
  echo '<resources>'
  awk '/final class/ { t = $5 }
    / int / { n = $4; if (t == "style") gsub("_", ".", n)
      printf "<public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", t, n, $6 }' \
    src/main/java/dz/a2s/logipharm/insight/R.java
  i=0
  for f in target/res/*/*; do
    b=${f##*/} d=${f%/*}
    [ ${#b} -le 100 ] && continue
    i=$((i + 1))
    mv "$f" "$d/long_name_$i.${b##*.}"
    echo "<item type=\"${d##*/}\" name=\"${b%.*}\">@${d##*/}/long_name_$i</item>"
  done
  echo '</resources>'
} > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/resources.ap_
