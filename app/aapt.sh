#!/usr/bin/env bash
# Makes R (the app's and each library's, with final ids) and the resource APK that Robolectric reads, with
# Debian's aapt (v1) against the API-29 framework; writes Robolectric's test_config.properties.
# Library res dirs (unpacked by the libs module) are copied first and their aapt2-only syntax rewritten.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
top=$(dirname "$app")
out=$app/target
aars=$top/libs/target/aars
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/lib-res" "$out/generated-sources/r"
mkdir -p "$out/lib-res" "$out/generated-sources/r" "$out/test-classes/com/android/tools"

res_args=(-S "$top/src/main/res")
packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  [ -f "$dir/AndroidManifest.xml" ] || continue
  case $name in support-*) continue ;; esac  # android.support res clashes with androidx; ARouter needs only its classes
  has_res=no
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$out/lib-res/$name"
    res_args+=(-S "$out/lib-res/$name")
    has_res=yes
  fi
  if [ $has_res = yes ] || [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# aapt2-only syntax that aapt v1 rejects
python3 - "$out/lib-res" <<'PY'
import os, re, sys
for base, _, files in os.walk(sys.argv[1]):
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(base, f)
        s = t = open(p, encoding='utf-8').read()
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        if '/values' in base:
            def styleable(m):
                seen, body = set(), []
                for line in m.group(2).split('\n'):
                    a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
                    if a and a.group(1) in seen and line.strip().endswith('/>'):
                        continue
                    if a:
                        seen.add(a.group(1))
                        if a.group(1).startswith('android:'):
                            line = re.sub(r'\s+format="[^"]*"', '', line)
                    body.append(line)
                return m.group(1) + '\n'.join(body) + m.group(3)
            t = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, t, flags=re.S)
        if '/layout' in base:
            t = t.replace('"@id/', '"@+id/')
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)
PY

assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -I "$framework" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" "${assets[@]}" "${res_args[@]}" --extra-packages "$extra" \
  2>&1 | grep -v -e 'iCCP' -e 'libpng warning' || true
[ -f "$out/generated-sources/r/com/obdelia/grapebuy/R.java" ] || { echo "aapt failed" >&2; exit 1; }

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.obdelia.grapebuy
PROPS
