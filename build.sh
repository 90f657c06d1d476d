#!/bin/bash
# Run by exec-maven-plugin in generate-sources (cwd = basedir), after maven-dependency-plugin
# copied every AAR to target/aars/<scope>/. $1 is the pom's exclude list.
# 1. AAR classes -> target/classes (test AARs -> target/test-classes);
# 2. aapt -> one R.java per package + target/resources.ap_;
# 3. target/src = src/main/java less the excluded files, so no compiler finds them.
set -euo pipefail
T=$PWD/target FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=() pkgs=(com.netease.nim.uikit com.aliyun.svideo)
for aar in "$T"/aars/*/*.aar; do
  d=${aar%.aar}; mkdir -p "$d"; (cd "$d" && unzip -qo "$aar")
  out=$T/classes; [[ $aar == */aars/test/* ]] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && unzip -qo "$j")
  done
  [[ $aar == */aars/test/* ]] && continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
chmod -R u+rw,a+rX "$T/classes" "$T/test-classes"   # some jars store class files with mode 000
opt=(); [ -d stubs/res ] && opt+=(-S stubs/res); [ -d src/main/assets ] && opt+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res "${opt[@]}" "${res[@]}" -I "$FW" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
rm -rf "$T/src"; cp -rs "$PWD/src/main/java" "$T/src"
for f in ${1:-}; do rm -rf "$T/src/$f"; done
